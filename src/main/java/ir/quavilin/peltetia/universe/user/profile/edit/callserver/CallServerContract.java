/*
 * Declares the view and presenter roles for a dialog that makes one server call.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.callserver;

public interface CallServerContract {
    interface View {
        void showLoading();

        void showMessage(String message);
    }

    interface Presenter {
        void start();

        void cancel();


    }
}
