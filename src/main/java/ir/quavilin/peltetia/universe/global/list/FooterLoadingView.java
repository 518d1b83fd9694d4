/*
 * A list footer view that shows a loading indicator, a retry message with a button, or neither,
 * depending on state stored in its Model. The Model keeps that state in transient mutable fields
 * changed by showLoading, hideLoading and showRetry. bind reads those fields and drives a
 * LoadingController that is created once inflation finishes. Otherwise Model is an AutoValue
 * Element with its own Gson adapter and a builder preset to the loading-footer atom.
 */
package ir.quavilin.peltetia.universe.global.list;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.smartloading.ILoading;
import com.peltetia.lib.smartloading.LoadingController;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.UniverseAtoms;

public class FooterLoadingView extends FrameLayout
    implements ViewHolder<FooterLoadingView.Model>,
    ItemDecorator {

  private static String TAG = "FooterLoadingView ";
  private LoadingController loading;

  public FooterLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The controller is only created here, so bind must not run before inflation finishes.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    loading = new LoadingController.LoadingViewHolder(this, null).getController(getContext());
  }

  @Override
  public void bind(Model footerModel) {
    if (footerModel == null) {
      return;
    }
    // loading is checked before retryable; the Model methods never leave both true.
    if (footerModel.loading) {
      loading.showLoading();
    } else if (footerModel.retryable) {
      // The button label comes from R.string.retry, and clicking it calls onRetryClicked with this
      // model.
      loading.showMessage(footerModel.retryMessage, getResources().getString(R.string.retry), null
          , null, b -> onRetryClicked(footerModel, b));
    } else {
      loading.stopLoading();
    }
  }

  /**
   * Calls the listener stored by showRetry with a null view; the LoadingButton argument is not
   * used.
   */
  private static void onRetryClicked(Model footerModel, ILoading.LoadingButton b) {
    footerModel.retryListener.onClick(null);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

  }

  @Override
  public View getView() {
    return this;
  }

  @AutoValue
  public static abstract class Model extends Element {

    /**
     * transient keeps these UI state fields out of Gson serialization.
     */
    private transient boolean loading = false;
    private transient boolean retryable = false;
    private transient String retryMessage;
    private transient View.OnClickListener retryListener;

    @AutoValue.Builder
    public static abstract class FooterModelBuilder
        extends Element.ElementBuilder<FooterModelBuilder, Model> {
    }

    /**
     * Wraps the generated adapter with Element.applyDefaultFlags.
     */
    public static TypeAdapter<Model> typeAdapter(Gson gson) {
      return Element.applyDefaultFlags(new $AutoValue_FooterLoadingView_Model.ModelTypeAdapter(gson));
    }

    /**
     * The builder starts with the loadingFooter atom already set.
     */
    public static FooterModelBuilder newBuilder() {
      return new $$AutoValue_FooterLoadingView_Model.AutoValueModelBuilder().setAtom(UniverseAtoms
          .loadingFooter);
    }

    public abstract FooterModelBuilder toBuilder();

    public void showLoading() {
      loading = true;
      retryable = false;
    }

    public void hideLoading() {
      loading = false;
      retryable = false;
    }

    /**
     * Only changes the model; the view shows the new state on its next bind.
     */
    public void showRetry(String message, View.OnClickListener retryListener) {
      loading = false;
      retryable = true;
      this.retryMessage = message;
      this.retryListener = retryListener;
    }

  }
}
