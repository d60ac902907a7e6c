package unnamed;

import android.content.DialogInterface;

/**
 * For modes 0 to 3 the listener itself does nothing, and the four MODE_ instances can be shared. A
 * listener built with any other mode throws a NullPointerException on click.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
   public static final DismissClickListener MODE_0;
   public static final DismissClickListener MODE_1;
   public static final DismissClickListener MODE_2;
   public static final DismissClickListener MODE_3;
   public final int mode;

   static {
      MODE_0 = new DismissClickListener(0);
      MODE_1 = new DismissClickListener(1);
      MODE_2 = new DismissClickListener(2);
      MODE_3 = new DismissClickListener(3);
   }
   // The names the replay alerts use, in the order of the game 4 twins (limit, NOACCESS, 01, 02).
   public static final DismissClickListener LIMIT_REACHED = MODE_0;
   public static final DismissClickListener NO_ACCESS = MODE_1;
   public static final DismissClickListener SYSTEM_ERROR_01 = MODE_2;
   public static final DismissClickListener SYSTEM_ERROR_02 = MODE_3;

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
