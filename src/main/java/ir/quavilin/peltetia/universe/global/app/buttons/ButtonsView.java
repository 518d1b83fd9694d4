/*
 * A view that shows an app's action buttons and keeps them in step with the app's install state
 * and download progress. bind(model) stores the model, replaces any earlier AppStateListener and
 * progress subscription with new ones for the model's app, and then draws that app. The listener
 * redraws when an install, uninstall, enable or disable event matches the app's path, and on every
 * non-null download progress. Detaching unregisters the listener and cancels the subscription.
 * Attaching again rebinds the stored model.
 */
package ir.quavilin.peltetia.universe.global.app.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.FordManager;
import com.peltetia.lib.ford.progress.DownloadProgress;
import com.peltetia.lib.ford.progress.Subscription;
import com.peltetia.lib.ford.progress.state.ProgressState;
import com.peltetia.lib.fordandroid.progress.MainThreadProgressListener;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.appmanager.receiver.AppChangeReceiver;
import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.universe.global.app.app.AppElement;
import ir.quavilin.peltetia.universe.global.list.ListPresenter;

public class ButtonsView<T extends ButtonsView.Model> extends ButtonsAppView implements ViewHolder {

	private ButtonsView<T>.AppStateListener appListener;
	private Subscription progressSubscription;
	private T model;

	/**
	 * The untyped ViewHolder entry point casts to T, which erases to ButtonsView.Model, so a
	 * non-Model argument throws ClassCastException.
	 */
	@Override
	public void bind(Object model) {
		bind((T) model);
	}

	public ButtonsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// resetViews returns false here, and subclasses may override it. Its result decides
		// whether cancelling asks the user first.
		boolean shouldAsk = resetViews();

		setShouldAskBeforeCanceling(shouldAsk);
	}

	public void bind(T model) {
		// A null model is ignored, so the previous model and its listeners stay active.
		if (model == null) return;
		this.model = model;
		subscribe(model);
		AppElement app = model.getApp();

		bind(app);
	}

	/**
	 * A null job, which onProgress also passes for a failed download, shows the normal state with
	 * animation; otherwise the download state is shown.
	 */
	private void bindProgress(AppElement app, FordJob job) {
		if (job == null) showWithAnimation(app);
		else showDownloadState(app, job);
	}

	@Override
	protected void bindSpecific(AppElement app) {
		bind(app);
	}

	/**
	 * Subscribe to progressTracker and monitor for changes at application download and install state.
	 *
	 * @param model The model containing the app.
	 */
	private void subscribe(T model) {
		AppElement app = model.getApp();

		// Removing the old listener first keeps one listener per view, so a recycled view does not
		// redraw for the app it showed before.
		if (appListener != null) {
			AppChangeReceiver.unregisterListener(appListener);
		}

		if(progressSubscription != null){
			progressSubscription.cancel();
		}


		appListener = createListener(model);

		// monitor for changes at application install or uninstall state.
		AppChangeReceiver.registerListener(appListener);
		Log.i("changeListeners", AppChangeReceiver.getChangeListeners() + "");

		// monitor for changes download state and download progress.
		progressSubscription = FordManager.getInstance()
				.getProgressTracker()
				.subscribeTo(AppUtils.getJobId(app.getPath(), app.getVersionCode()), appListener);
	}

	/**
	 * Subclasses may override this to supply their own listener for the model.
	 */
	protected AppStateListener createListener(T model){
		return new AppStateListener(model.getApp());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A list re-attaches a row from its cache without binding it: it follows its app again.
		if (model != null && appListener == null) bind(model);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (appListener != null) {
			AppChangeReceiver.unregisterListener(appListener);
			appListener = null;
		}

		if(progressSubscription != null){
			progressSubscription.cancel();
		}
	}

	protected boolean resetViews() {
		return false;
	}

	@Override
	public View getView() {
		return this;
	}

	//Helper Classes
	public static abstract class Model extends Element{
		/**
		 * Transient, so Gson neither writes nor reads this field.
		 */
		public transient ListPresenter holder;

		public Model setHolder(ListPresenter holder) {
			this.holder = holder;
			return this;
		}

		public abstract AppElement getApp();

		@AutoValue
		public static abstract class Basic extends Model{

			/**
			 * Gson calls this factory for Basic, which returns the generated adapter after
			 * Element.applyDefaultFlags has configured it.
			 */
			public static TypeAdapter<Basic> createTypeAdapter(Gson gson) {
				return Element.applyDefaultFlags(new $AutoValue_ButtonsView_Model_Basic.BasicTypeAdapter(gson));
			}
		}

		public static abstract class ModelBuilder<B extends ModelBuilder, E extends Model> extends Element.ElementBuilder<B, E> {

			public abstract B setApp(AppElement value);

		}
	}

	/**
	 * A non-static inner class, so its callbacks redraw the enclosing view. The app it holds is
	 * fixed when the listener is created in subscribe.
	 */
	public class AppStateListener implements MainThreadProgressListener, AppChangeReceiver.AppChangeListener {

		private AppElement app;

		public AppStateListener(AppElement app) {
			this.app = app;
		}

		@Override
		public void onAppInstalled(App app) {
			// An event matches when the app's path equals the installed package's name, and the
			// view is then redrawn with the stored app element.
			if(this.app.getPath().equals(app.getPackageName()))
				ButtonsView.this.bind(this.app);
		}

		@Override
		public void onAppUninstalled(App app) {
			if(this.app.getPath().equals(app.getPackageName()))
				ButtonsView.this.bind(this.app);
		}

		@Override
		public void onAppEnableOrDisabled(App app) {
			if(this.app.getPath().equals(app.getPackageName()))
				ButtonsView.this.bind(this.app);
		}

		@Override
		public void onProgress(final DownloadProgress progress, ProgressState state) {
			if (progress == null) {
				return;
			}

			// A failed download is treated like having no job, so the buttons return to their
			// normal state.
			FordJob job = !ProgressState.isFailed(progress.getState()) ? progress.getJob() : null;
			bindProgress(app, job);
		}
	}
}
