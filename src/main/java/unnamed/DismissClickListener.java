package unnamed;

import android.content.DialogInterface;

/**
 * For modes 0 to 3 the listener itself does nothing, and the four static instances can be shared. A
 * listener built with any other mode throws a NullPointerException on click.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
   public static final DismissClickListener LIMIT_REACHED;
   public static final DismissClickListener NO_ACCESS;
   public static final DismissClickListener SYSTEM_ERROR_01;
   public static final DismissClickListener SYSTEM_ERROR_02;
   public final int mode;

   static {
      LIMIT_REACHED = new DismissClickListener(0);
      NO_ACCESS = new DismissClickListener(1);
      SYSTEM_ERROR_01 = new DismissClickListener(2);
      SYSTEM_ERROR_02 = new DismissClickListener(3);
   }

   public DismissClickListener(int mode) {
      super();
      this.mode = mode;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.mode) {
      case 0:
         break;
      case 1:
         break;
      case 2:
         break;
      case 3:
         break;
      default:
         throw null;
      }

   }
}
