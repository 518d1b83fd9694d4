/*
 * Screen for a four-corner slot machine. It builds the jackpot view and four corner icon/button
 * pairs, binds the Jackpot page model the presenter delivers, and lets the user pick one corner.
 * Start then asks the presenter to spin, using that corner's model id. Results and errors come
 * back through showResult and showDelayedError and are shown 8000 ms later. Once the reel images
 * have downloaded, a guided tour may run, once per jackpot title. During the tour, disableView
 * absorbs touches and blocks back presses. leverIcons and leverTexts are parallel arrays indexed
 * by corner, and the selected corner is whatever icon has its selected state set.
 */
package ir.quavilin.peltetia.universe.jackpot;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.peltetia.lib.fancyshowcase.FancyShowcase;
import com.peltetia.lib.fancyshowcase.FancyShowcaseQueue;
import com.peltetia.lib.fancyshowcase.FocusShape;
import com.peltetia.lib.jackpot.JackPotView;
import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.smartloading.ILoading;
import com.peltetia.lib.smartloading.LoadingController;
import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.smartutils.Language;
import com.peltetia.lib.toolbar.layout.ToolbarView;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.common.ui.UiConstants;
import ir.quavilin.peltetia.core.util.AppUtils;
import ir.quavilin.peltetia.universe.presenter.PresenterFragment;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;

import java.util.List;
import java.util.Random;

public class JackpotFragment extends PresenterFragment<JackpotPresenter> implements ViewHolder<Jackpot> {


  /**
   * TAG also prefixes showedTourKey, so changing it resets every stored tour flag.
   */
  public static String TAG = "JackpotFragment";
  protected LoadingController loadingManager;
  /**
   * The corner arrays are parallel: leverIcons[i] and leverTexts[i] describe the same corner, and
   * selection is read back from the icon's isSelected state.
   */
  JackPotView jpt_jackpot;
  ImageView[] leverIcons;
  JackpotButtonView[] leverTexts;

  RtlTextView tv_inputTitle;
  ImageView iv_start;
  RtlTextView tv_start;
  RtlTextView tv_title;
  ImageView iv_help;
  /**
   * The jackpot title is prepended to this key, so each distinct title gets its own "tour shown"
   * flag.
   */
  private String showedTourKey = TAG + ":showedTour";
  /**
   * Besides covering the screen during the tour, its clickable flag serves as the lock that
   * isInteractionLocked reads for back presses.
   */
  private View disableView;
  private FancyShowcaseQueue tourShowcase = new FancyShowcaseQueue();


  public JackpotFragment() {
  }

  public static Fragment newInstance(Element element) {
    return TargetFragment.newInstance(new JackpotFragment(), element);
  }

  /**
   * Used as the presenter factory; the cast assumes the current element is a NetworkElement and
   * throws ClassCastException otherwise.
   */
  private JackpotPresenter loadPresenter() {
    return createPresenter(((NetworkElement) getCurrentElement()));
  }

  public JackpotPresenter createPresenter(NetworkElement model) {
    return new JackpotPresenter(model.getUrl());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter is not built here; the registered factory builds it from the current element's
    // URL when it is needed.
    setPresenterFactory(this::loadPresenter);
  }

  @Override
  protected void addMenuItems(ToolbarView toolbar) {

  }

  protected void changeOrientation() {
    if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
      Log.d(TAG, "changeOrientation: ");
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  @Override
  public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View content = inflater.inflate(R.layout.fragment_jackpot, null, false);
    loadingManager = new LoadingController(getContext(),
        new LoadingController.LoadingViewHolder(content.findViewById(R.id.v_loading),
            UiConstants.getBackgroundColor()));
    jpt_jackpot = (JackPotView) content.findViewById(R.id.jp_jackpot);
    tv_inputTitle = (RtlTextView) content.findViewById(R.id.tv_inputTitle);
    tv_start = (RtlTextView) content.findViewById(R.id.tv_start);
    iv_start = (ImageView) content.findViewById(R.id.iv_start);
    tv_title = (RtlTextView) content.findViewById(R.id.tv_title);
    iv_help = (ImageView) content.findViewById(R.id.iv_help);
    disableView = content.findViewById(R.id.disableView);

    // Persian gets the Persian help image; every other language falls back to the English one.
    if (AppUtils.getLanguage().lang.equals(Language.PERSIAN.lang)) {
      iv_help.setImageResource(R.drawable.help);
    } else {
      iv_help.setImageResource(R.drawable.help_en);
    }

    // order important
    leverIcons = new ImageView[]{
        (ImageView) content.findViewById(R.id.iv_topRight),
        (ImageView) content.findViewById(R.id.iv_topLeft),
        (ImageView) content.findViewById(R.id.iv_bottomRight),
        (ImageView) content.findViewById(R.id.iv_bottomLeft)
    };
    // The same corner order as leverIcons (top-right, top-left, bottom-right, bottom-left) must be
    // kept here, because index i pairs an icon with its button in bindItems, selectCorner and
    // getSelectedLabel.
    leverTexts = new JackpotButtonView[]{
        (JackpotButtonView) content.findViewById(R.id.jpt_tr),
        (JackpotButtonView) content.findViewById(R.id.jpt_tl),
        (JackpotButtonView) content.findViewById(R.id.jpt_br),
        (JackpotButtonView) content.findViewById(R.id.jpt_bl)
    };
    // Image URLs handed to the jackpot view are resolved through Urls.getUrl before loading.
    jpt_jackpot.setUrlConverter(JackpotFragment::convertUrl);
    return content;
  }

  private static String convertUrl(String url) {
    return Urls.getUrl(url);
  }

  @Override
  public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
    super.onContentViewCreated(contentView, savedInstanceState);
    setupToolbar();
  }

  /**
   * The back arrow and drawer are disabled, and both the toolbar and its container are made
   * transparent, so the jackpot layout shows through behind them.
   */
  private void setupToolbar() {
    getUsableToolbarProvider().getToolbar().setBackNavigation(false);
    setDrawerEnable(false);
    getUsableToolbarProvider().getToolbar().getContentView().setBackgroundColor(Color.TRANSPARENT);
    getUsableToolbarProvider().getContainer().setBackgroundColor(Color.TRANSPARENT);
  }

  @Override
  public void bind(Jackpot data) {

    // The title is set inside the observer so it is rewritten whenever the update center reports a
    // change for this text's wrapper. The null return only satisfies the callback's return type.
    UpdateCenterUtil.observe(this, data.getTextValue().getWrapper(),
        (item) -> {
          CommonUtils.setTextValue(tv_title, data.getTextValue());
          return null;
        }
    );
    CommonUtils.setTextValue(tv_inputTitle, data.getIconText());

    // prizes must hold at least four entries, one per corner; a shorter list makes prizes.get
    // throw IndexOutOfBoundsException.
    bindItems(data.getPrizes());

    jpt_jackpot.bind(data.getPrize());
    // The page's amount is used both as the animation duration and, in the presenter, as the
    // minimum wait before a spin result is delivered.
    jpt_jackpot.setAnimDuration(data.getAmount());
    jpt_jackpot.setInterpolates(createInterpolators());
    jpt_jackpot.setOnDownloadFinished(bitmaps -> onDownloadFinished(data, bitmaps));
    CommonUtils.setBasicText(tv_start, data.getStyle().getTitle());
    iv_start.setOnClickListener(v -> onStartClicked(data, v));
  }


  /**
   * The loading view is hidden even when the fragment is detached, but the tour, the help button
   * and the corner re-selection all need an activity. The loop re-applies selection to whichever
   * icon is already selected. Because selectCorner clears the others, the lowest selected index
   * wins and its locks reach the jackpot view.
   */
  private void onDownloadFinished(Jackpot data, Bitmap[] bitmaps) {
    hideLoading();
    if (getActivity() != null) {
      showTour(data);
      iv_help.setOnClickListener(new IaTargetClickListener(data.getDialog().setHost(this)));
      iv_help.setVisibility(View.VISIBLE);
      for (int i = 0; i < leverIcons.length; i++) {
        if (leverIcons[i].isSelected()) {
          selectCorner(i);
        }
      }
    }
  }


  /**
   * Taps are ignored while spinning. With a corner chosen, the spin is requested with that
   * corner's model id and the hint line is hidden; with none chosen, data.getInfo() is shown as a
   * hint and nothing is sent.
   */
  private void onStartClicked(Jackpot data, View v) {
    if (!jpt_jackpot.isSpinning()) {
      // new random decelerations for every spin
      jpt_jackpot.setInterpolates(createInterpolators());
      String selectedLabel = getSelectedLabel();
      if (selectedLabel != null) {
        getPresenter().loadJackpot(data.getStyle().getUrl(), selectedLabel);
        setInputTitle("");
      } else {
        setInputTitle(data.getInfo());
      }
    }
  }

  /**
   * The tour runs only when the jackpot has a non-empty title and the per-title flag is still
   * false. It is a queue of four steps: the description with no focus, the title text focused on
   * tv_title, the button text on the tourNavigation view, and the footer caption on the jackpot
   * view.
   */
  private void showTour(Jackpot jackpot) {
    if (!TextUtils.isEmpty(jackpot.getTitle()) &&
        !AppStorage.getPreferences(getActivity())
            .getBoolean(jackpot.getTitle() + showedTourKey, false)) {

      // The overlays are attached to the activity's main content container, not to this fragment's
      // view.
      ViewGroup parent = (ViewGroup) getActivity().findViewById(R.id.fl_mainContent);

      FancyShowcase tour1 = new FancyShowcase.Builder(getActivity())
          .setContent(jackpot.getTextDescription())
          .setParent(parent)
          .setFocusShape(FocusShape.ROUNDED_RECTANGLE)
          .setFocusRadius(90)
          .setDismissible(true)
          .build();

      FancyShowcase tour2 = new FancyShowcase.Builder(getActivity())
          .setContent(jackpot.getTextValue().getText())
          .setFocus(tv_title)
          .setParent(parent)
          .setFocusShape(FocusShape.ROUNDED_RECTANGLE)
          .setFocusRadius(90)
          .setDismissible(true)
          .build();

      // getItemView returns this fragment's root view, so tourNavigation must exist in
      // fragment_jackpot.
      FancyShowcase tour3 = new FancyShowcase.Builder(getActivity())
          .setContent(jackpot.getButtonText())
          .setParent(parent)
          .setFocus(getItemView().findViewById(R.id.tourNavigation))
          .setFocusShape(FocusShape.ROUNDED_RECTANGLE)
          .setFocusRadius(90)
          .setDismissible(true)
          .build();

      FancyShowcase tour4 = new FancyShowcase.Builder(getActivity())
          .setContent(jackpot.getFooterCaption())
          .setParent(parent)
          .setFocus(jpt_jackpot)
          .setFocusShape(FocusShape.ROUNDED_RECTANGLE)
          .setFocusRadius(90)
          .setDismissible(true)
          .build();

      tourShowcase = new FancyShowcaseQueue()
          .add(tour1)
          .add(tour2)
          .add(tour3)
          .add(tour4);

      // onTourFinished is the only place that releases disableView, so back presses stay blocked
      // until the whole queue completes.
      tourShowcase.setOnComplete(this::onTourFinished);

      disableView.setClickable(true);
      disableView.setVisibility(View.VISIBLE);

      tourShowcase.show();


      // The flag is stored as soon as the tour is shown, so a tour that is left unfinished is
      // still not shown again.
      AppStorage.getEditor(getActivity())
          .putBoolean(jackpot.getTitle() + showedTourKey, true)
          .apply();
    }
  }

  private void onTourFinished() {
    disableView.setClickable(false);
    disableView.setVisibility(View.GONE);
  }

  /**
   * TextUtils.isEmpty treats null and "" alike, so both clear the text and hide the view; any
   * other text makes it visible.
   */
  private void setInputTitle(String text) {
    if (!TextUtils.isEmpty(text)) {
      tv_inputTitle.setText(text);
      tv_inputTitle.setVisibility(View.VISIBLE);
    } else {
      tv_inputTitle.setText(text);
      tv_inputTitle.setVisibility(View.GONE);
    }
  }

  /**
   * Creates four decelerate interpolators, each with its own factor between 0.20 and 1.00 from
   * getRandomFactor.
   */
  private Interpolator[] createInterpolators() {
    return new Interpolator[]{
        new DecelerateInterpolator(getRandomFactor()),
        new DecelerateInterpolator(getRandomFactor()),
        new DecelerateInterpolator(getRandomFactor()),
        new DecelerateInterpolator(getRandomFactor()),
    };
  }

  /**
   * Also called by the presenter with a spin response's new corner values; it rebinds each button
   * and re-registers the icon click listeners. finalI is needed because the lambda may only
   * capture an effectively final copy of the loop index.
   */
  public void bindItems(List<JackpotButtonValue> prizes) {
    for (int i = 0; i < leverIcons.length; i++) {
      leverTexts[i].bind(prizes.get(i));
      int finalI = i;
      leverIcons[i].setOnClickListener(v -> onCornerClicked(finalI, v));
    }
  }

  private void onCornerClicked(int finalI, View v) {
    selectCorner(finalI);
  }

  /**
   * Does nothing while spinning. Otherwise the matching corner gets selected state and highlighted
   * text colors, and its button's locks become the jackpot view's stop states; every other corner
   * is cleared. An id outside 0..3 clears all four corners.
   */
  private void selectCorner(int id) {
    if (!jpt_jackpot.isSpinning()) {
      for (int i = 0; i < leverTexts.length; i++) {
        if (id == i) {
          setCornerSelected(i, true);
          leverIcons[i].setSelected(true);
          jpt_jackpot.setStopStates(leverTexts[i].getLocks());
        } else {
          setCornerSelected(i, false);
          leverIcons[i].setSelected(false);
        }
      }
    }
  }

  private void setCornerSelected(int index, boolean selected) {
    leverIcons[index].setSelected(selected);
    leverTexts[index].updateTextColors(selected);
  }

  /**
   * Returns the model id of the first selected corner, or null when none is selected;
   * onStartClicked uses null to mean "show the hint instead".
   */
  private String getSelectedLabel() {
    for (int i = 0; i < leverIcons.length; i++) {
      if (leverIcons[i].isSelected()) {
        return leverTexts[i].getModelId();
      }
    }
    return null;
  }

  public View getItemView() {
    return getView();
  }

  /**
   * Called by the presenter just before the spin request is sent, so the view animates while
   * waiting.
   */
  public void startJackpot() {
    jpt_jackpot.startIdle();
  }

  public void showLoading() {
    loadingManager.showLoading();
  }

  public void hideLoading() {
    loadingManager.stopLoading();
  }

  private void onRetry(ILoading.LoadingButton loadingButton) {
    getPresenter().retry();
  }

  /**
   * Shows the message with a retry button; pressing it calls onRetry, and the presenter's retry
   * reloads the page.
   */
  public void showError(String error) {

    loadingManager.showMessage(error, getString(R.string.retry), null, null, this::onRetry);

  }


  /**
   * The returned ids are passed to the jackpot view as image URLs right away, but the message only
   * appears 8000 ms later on the Handler of the calling thread's looper.
   */
  public void showResult(JackpotResponse result) {
    jpt_jackpot.setUrls(result.ids);
    new Handler().postDelayed(() -> setResultText(result), 8000L);
  }

  private void setResultText(JackpotResponse result) {
    setInputTitle(result.message);
  }

  private void showDialog(String message) {
    CommonUtils.makeToast(getActivity(), message).show();
  }

  /**
   * The error toast is posted 8000 ms later, while flipping is re-enabled immediately.
   */
  public void showDelayedError(String message) {
    new Handler().postDelayed(() -> showDialog(message), 8000L);
    jpt_jackpot.setFlipEnabled(true);
  }

  @Override
  public void onDestroy() {
    // The jackpot view is released before the fragment's own teardown runs.
    jpt_jackpot.destroy();
    super.onDestroy();
  }

  /**
   * nextInt(81) yields 0..80, and adding 20 gives 20..100, so the factor lies between 0.20 and
   * 1.00; for example, a draw of 35 gives 55 and then 0.55.
   */
  public float getRandomFactor() {
    Random rand = new Random();
    int result = rand.nextInt(81) + 20;
    final float v = (result) / 100f;
    Log.d(TAG, "getRandomNumber() returned: " + v);
    return v;
  }

  @Override
  public void onPause() {
    super.onPause();
    // The jackpot view stops while paused and restarts in onResume.
    jpt_jackpot.stop();
  }

  @Override
  public boolean onBackPressed() {
    // While the tour lock is set, the back press is consumed so the tour cannot be bypassed.
    if (isInteractionLocked()) {
      return true;
    }
    return super.onBackPressed();
  }

  private boolean isInteractionLocked() {
    return disableView.isClickable();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The null check covers a resume before onCreateContentView has assigned the jackpot view.
    if (jpt_jackpot != null) {
      jpt_jackpot.start();
    }
  }
}
