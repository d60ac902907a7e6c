/*
 * ViewModel subclass with no fields or methods of its own.
 */
package app.customer.voc;

import androidx.lifecycle.ViewModel;

public final class RegisterViewModel extends ViewModel {
}
