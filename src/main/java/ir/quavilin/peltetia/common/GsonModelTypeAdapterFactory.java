/*
 * Gives Gson the adapters that the app's model classes build for themselves. Gson calls create
 * with a type token. The method takes the raw class and tests it against a fixed sequence of model
 * classes. On the first match it returns the adapter built by that class's own static method from
 * the same Gson instance. Any unmatched type yields null, so Gson falls through to other
 * factories. The class keeps no fields, and TypeAdapterFactoryProvider.createFactory is what
 * constructs it.
 */
package ir.quavilin.peltetia.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.ui.updates.UpdateAllView;
import ir.quavilin.peltetia.billing.model.Product;
import ir.quavilin.peltetia.bundling.IconifyDialogElement;
import ir.quavilin.peltetia.common.command.notification.IaNotification;
import ir.quavilin.peltetia.core.dialog.MessageDialog;
import ir.quavilin.peltetia.core.ford.settings.ScheduleItemView;
import ir.quavilin.peltetia.core.referral.InviteFriendsItem;
import ir.quavilin.peltetia.core.referral.gift.GiftButton;
import ir.quavilin.peltetia.core.referral.gift.GiftItem;
import ir.quavilin.peltetia.core.referral.gift.MachineLuckButton;
import ir.quavilin.peltetia.core.referral.invite.InviteCover;
import ir.quavilin.peltetia.core.view.FillProgressView;
import ir.quavilin.peltetia.imagepicker.ConductorElement;
import ir.quavilin.peltetia.imagepicker.PicImage;
import ir.quavilin.peltetia.universe.comment.Comment;
import ir.quavilin.peltetia.universe.comment.Rate;
import ir.quavilin.peltetia.universe.comment.Rating;
import ir.quavilin.peltetia.universe.comment.SendComment;
import ir.quavilin.peltetia.universe.comment.list.CommentList;
import ir.quavilin.peltetia.universe.detail.Detail;
import ir.quavilin.peltetia.universe.detail.DetailTarget;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.detail.Rates;
import ir.quavilin.peltetia.universe.detail.ReportView;
import ir.quavilin.peltetia.universe.detail.actionbuttons.ActionButtonsView;
import ir.quavilin.peltetia.universe.detail.actionbuttons.ImageButtonView;
import ir.quavilin.peltetia.universe.detail.actionbuttons.InstallsButtonView;
import ir.quavilin.peltetia.universe.detail.actionbuttons.RatesButtonView;
import ir.quavilin.peltetia.universe.detail.actionbuttons.ShareButtonView;
import ir.quavilin.peltetia.universe.detail.actions.SocialActionsView;
import ir.quavilin.peltetia.universe.detail.comment.CommentDividerView;
import ir.quavilin.peltetia.universe.detail.comment.UserComment;
import ir.quavilin.peltetia.universe.detail.cover.DetailCoverView;
import ir.quavilin.peltetia.universe.detail.developer.DeveloperView;
import ir.quavilin.peltetia.universe.detail.info.DetailInfoBadgesView;
import ir.quavilin.peltetia.universe.detail.info.DetailInfoView;
import ir.quavilin.peltetia.universe.detail.motto.MottoView;
import ir.quavilin.peltetia.universe.detail.rate.DetailRateView;
import ir.quavilin.peltetia.universe.detail.ratesinfo.RatesInfoView;
import ir.quavilin.peltetia.universe.detail.reviews.ReviewsView;
import ir.quavilin.peltetia.universe.detail.screenshots.ScreenshotGroupView;
import ir.quavilin.peltetia.universe.detail.screenshots.ScreenshotView;
import ir.quavilin.peltetia.universe.global.app.app.AppCover;
import ir.quavilin.peltetia.universe.global.app.app.AppElement;
import ir.quavilin.peltetia.universe.global.app.app.AppStatefulButtonsView;
import ir.quavilin.peltetia.universe.global.app.app.AppStatefulView;
import ir.quavilin.peltetia.universe.global.app.buttons.ButtonsView;
import ir.quavilin.peltetia.universe.global.app.collection.CollectionApp;
import ir.quavilin.peltetia.universe.global.app.collection.CollectionAppCover;
import ir.quavilin.peltetia.universe.global.app.infinite.InfiniteCoverApp;
import ir.quavilin.peltetia.universe.global.app.infinite.InfiniteCoverSuggestedApp;
import ir.quavilin.peltetia.universe.global.common.PaddingToolbarView;
import ir.quavilin.peltetia.universe.global.common.button.Button;
import ir.quavilin.peltetia.universe.global.common.category.Category;
import ir.quavilin.peltetia.universe.global.common.cover.Cover;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.header.Header;
import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.common.infinite.Infinite;
import ir.quavilin.peltetia.universe.global.common.slider.Slider;
import ir.quavilin.peltetia.universe.global.division.Division;
import ir.quavilin.peltetia.universe.global.drawer.DrawerCounterView;
import ir.quavilin.peltetia.universe.global.drawer.DrawerCover;
import ir.quavilin.peltetia.universe.global.drawer.DrawerIconView;
import ir.quavilin.peltetia.universe.global.list.FooterLoadingView;
import ir.quavilin.peltetia.universe.global.list.GlobalList;
import ir.quavilin.peltetia.universe.global.list.tour.TourElementId;
import ir.quavilin.peltetia.universe.inbox.InboxFragment;
import ir.quavilin.peltetia.universe.inbox.InboxMessageItem;
import ir.quavilin.peltetia.universe.inbox.InboxMessageOption;
import ir.quavilin.peltetia.universe.jackpot.CircleJackpotButtonValue;
import ir.quavilin.peltetia.universe.jackpot.Jackpot;
import ir.quavilin.peltetia.universe.jackpot.JackpotButtonValue;
import ir.quavilin.peltetia.universe.jackpot.JackpotStyle;
import ir.quavilin.peltetia.universe.misc.aboutus.AboutUs;
import ir.quavilin.peltetia.universe.misc.contact.ContactUsFragment;
import ir.quavilin.peltetia.universe.misc.intent.IntentResponse;
import ir.quavilin.peltetia.universe.misc.loginrequired.LoginRequiredView;
import ir.quavilin.peltetia.universe.misc.update.SelfUpdate;
import ir.quavilin.peltetia.universe.models.Text;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.models.TextValue;
import ir.quavilin.peltetia.universe.pointing.FillProgressFragment;
import ir.quavilin.peltetia.universe.pointing.FillProgressFragmentModel;
import ir.quavilin.peltetia.universe.pointing.ItemPointing;
import ir.quavilin.peltetia.universe.settings.ListPreferenceView;
import ir.quavilin.peltetia.universe.settings.PreferenceView;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterTime;
import ir.quavilin.peltetia.universe.user.User;
import ir.quavilin.peltetia.universe.user.profile.Avatar;
import ir.quavilin.peltetia.universe.user.profile.InviteFriendsTarget;
import ir.quavilin.peltetia.universe.user.profile.UserProfile;
import ir.quavilin.peltetia.universe.user.profile.edit.email.ChangeEmailInfo;
import ir.quavilin.peltetia.universe.user.profile.edit.personalinfo.Gender;
import ir.quavilin.peltetia.universe.user.profile.edit.personalinfo.PersonalInfo;
import ir.quavilin.peltetia.universe.user.profile.items.action.ProfileAction;
import ir.quavilin.peltetia.universe.user.profile.items.grid.ProfileGrid;
import ir.quavilin.peltetia.universe.user.profile.items.grid.item.ProfileGridItem;
import ir.quavilin.peltetia.universe.user.profile.items.item.ProfileItem;
import ir.quavilin.peltetia.universe.user.register.RegisterTarget;

/**
 * With no instance fields, nothing carries over between create calls, so one instance can be
 * registered with a GsonBuilder and shared across threads and Gson instances. It extends
 * TypeAdapterFactoryProvider, whose static createFactory returns a new instance of this class.
 */
public final class GsonModelTypeAdapterFactory extends TypeAdapterFactoryProvider {

  // Returns the model's own adapter for known model types, null for anything else.
  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

    // getRawType drops generic arguments, so a parameterized model type is matched by its class
    // alone. A container token such as List<Slider> has raw type List, matches no test and ends in
    // null. If Gson then builds the list adapter with its own collection support, that adapter
    // requests the element type Slider separately, and that request does match below.
    Class<?> rawType = type.getRawType();
    // Tests run top to bottom and the first true one returns, so a class that is a subtype of two
    // listed classes gets the adapter of whichever is tested earlier. Moving a block can change
    // which adapter such a class receives. isAssignableFrom is true for the listed class itself
    // and for every subclass or implementor, never for a supertype of it.
    if (AboutUs.class.isAssignableFrom(rawType)) {
      // Worked example: TypeToken<AboutUs> gives rawType AboutUs.class, and
      // AboutUs.class.isAssignableFrom(AboutUs.class) is true, so this returns
      // AboutUs.typeAdapter(gson) without evaluating any later test. The cast to TypeAdapter<T> is
      // unchecked because T is erased at runtime. When rawType is a strict subclass of the listed
      // class, the adapter returned is still the one the listed class builds, not one specific to
      // the subclass.
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.misc.aboutus.AboutUs.typeAdapter(gson);
    }
    // Nested model classes are named through their enclosing type. ActionButtonsView.ActionButtons
    // here and ActionButtonsView.Button.Basic in the next test are two separate classes, each with
    // its own adapter.
    if (ActionButtonsView.ActionButtons.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.detail.actionbuttons.ActionButtonsView.ActionButtons.typeAdapter(
          gson);
    }
    // This Button is the class nested in ActionButtonsView, not the imported
    // global.common.button.Button tested further down. The outer-class prefix is what keeps the
    // two tests apart.
    if (ActionButtonsView.Button.Basic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.detail.actionbuttons.ActionButtonsView.Button.Basic.typeAdapter(
          gson);
    }
    // Several tests name a nested Basic class rather than its enclosing type. A token whose raw
    // type is the enclosing type matches such a test only if that type is itself a subtype of the
    // Basic class. Otherwise the type must be covered by another test or it falls through to null.
    if (App.Basic.class.isAssignableFrom(rawType)) {
      // The static factory name differs between classes: typeAdapter, createTypeAdapter, or
      // createAdapter for ProfileGridItem. Each block must call the exact name the listed class
      // defines, or it will not compile.
      return (TypeAdapter<T>) App.Basic.createTypeAdapter(gson);
    }
    if (AppCover.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AppCover.typeAdapter(gson);
    }
    if (AppElement.Basic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AppElement.Basic.typeAdapter(gson);
    }
    if (AppStatefulButtonsView.Model.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AppStatefulButtonsView.Model.typeAdapter(gson);
    }
    if (AppStatefulView.AppStatefulElement.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AppStatefulView.AppStatefulElement.typeAdapter(gson);
    }
    if (Avatar.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Avatar.typeAdapter(gson);
    }
    // Button here resolves to the imported global.common.button.Button, the same class the fully
    // qualified call below names. It is distinct from ActionButtonsView.Button.Basic, which is
    // tested earlier.
    if (Button.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.global.common.button.Button.typeAdapter(gson);
    }
    if (ButtonsView.Model.Basic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ButtonsView.Model.Basic.createTypeAdapter(gson);
    }
    if (Category.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.global.common.category.Category.typeAdapter(gson);
    }
    if (ChangeEmailInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChangeEmailInfo.typeAdapter(gson);
    }
    if (CollectionApp.Basic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.global.app.collection.CollectionApp.Basic.typeAdapter(
          gson);
    }
    if (CollectionAppCover.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CollectionAppCover.typeAdapter(gson);
    }
    if (Comment.Basic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Comment.Basic.typeAdapter(gson);
    }
    if (CommentDividerView.Divider.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CommentDividerView.Divider.typeAdapter(gson);
    }
    if (CommentList.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CommentList.typeAdapter(gson);
    }
    if (Compatibility.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Compatibility.typeAdapter(gson);
    }
    if (ConductorElement.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ConductorElement.typeAdapter(gson);
    }
    if (ContactUsFragment.ContactUs.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ContactUsFragment.ContactUs.typeAdapter(gson);
    }
    // Cover is the imported global.common.cover.Cover. DetailCoverView.Cover, tested a few blocks
    // later, is a different nested class with the same simple name. If DetailCover.Basic, tested
    // next, were a subtype of Cover, this earlier test would catch it and return Cover's adapter
    // instead of its own.
    if (Cover.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Cover.typeAdapter(gson);
    }
    if (Detail.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.detail.Detail.typeAdapter(gson);
    }
    if (DetailCover.Basic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.global.common.cover.DetailCover.Basic
          .typeAdapter(gson);
    }
    // Only the DetailCoverView prefix separates this nested Cover class from the imported Cover
    // tested above.
    if (DetailCoverView.Cover.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.detail.cover.DetailCoverView.Cover.typeAdapter(gson);
    }
    if (DetailInfoBadgesView.Badges.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DetailInfoBadgesView.Badges.typeAdapter(gson);
    }
    if (DetailInfoView.Info.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DetailInfoView.Info.typeAdapter(gson);
    }
    if (DetailRateView.Model.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.detail.rate.DetailRateView.Model.typeAdapter(gson);
    }
    if (DetailTarget.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DetailTarget.typeAdapter(gson);
    }
    // Developer.Basic is nested in the imported universe.detail.Developer. DeveloperView.Developer
    // in the next test is a separate class that only shares the simple name Developer.
    if (Developer.Basic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Developer.Basic.typeAdapter(gson);
    }
    if (DeveloperView.Developer.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DeveloperView.Developer.typeAdapter(gson);
    }
    if (Division.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.global.division.Division.typeAdapter(gson);
    }
    if (DrawerCounterView.DrawerCounter.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DrawerCounterView.DrawerCounter.typeAdapter(gson);
    }
    if (DrawerCover.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DrawerCover.typeAdapter(gson);
    }
    if (DrawerIconView.DrawerIcon.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DrawerIconView.DrawerIcon.typeAdapter(gson);
    }
    if (FillProgressFragment.ReceiveGift.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.pointing.FillProgressFragment.ReceiveGift.typeAdapter(
          gson);
    }
    if (FillProgressFragmentModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FillProgressFragmentModel.typeAdapter(gson);
    }
    if (FillProgressView.ProgressFillModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FillProgressView.ProgressFillModel.typeAdapter(gson);
    }
    if (FooterLoadingView.Model.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FooterLoadingView.Model.typeAdapter(gson);
    }
    if (Gender.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Gender.typeAdapter(gson);
    }
    if (GiftButton.class.isAssignableFrom(rawType)) {
      // GiftButton, GiftItem and several referral models below expose createTypeAdapter rather
      // than typeAdapter. The cast and the match logic are the same either way.
      return (TypeAdapter<T>) GiftButton.createTypeAdapter(gson);
    }
    if (GiftItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GiftItem.createTypeAdapter(gson);
    }
    if (GlobalList.Basic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GlobalList.Basic.typeAdapter(gson);
    }
    if (Header.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.global.common.header.Header.typeAdapter(gson);
    }
    if (IaNotification.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) IaNotification.typeAdapter(gson);
    }
    if (IconifyDialogElement.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) IconifyDialogElement.typeAdapter(gson);
    }
    if (Image.Basic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.global.common.image.Image.Basic.typeAdapter(
          gson);
    }
    if (ImageButtonView.ImageButton.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ImageButtonView.ImageButton.typeAdapter(gson);
    }
    if (InboxFragment.InboxModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) InboxFragment.InboxModel.typeAdapter(gson);
    }
    if (InboxMessageItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) InboxMessageItem.typeAdapter(gson);
    }
    if (InboxMessageOption.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) InboxMessageOption.typeAdapter(gson);
    }
    if (Infinite.Basic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Infinite.Basic.createTypeAdapter(gson);
    }
    if (InfiniteCoverApp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) InfiniteCoverApp.createTypeAdapter(gson);
    }
    if (InfiniteCoverSuggestedApp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) InfiniteCoverSuggestedApp.typeAdapter(gson);
    }
    // Blocks are mostly in alphabetical order of the tested class's simple name, but this block
    // and the jackpot blocks below are not. Order changes results only for a class that matches
    // more than one test. A new block can go anywhere as long as no earlier test would already
    // catch its class.
    if (JackpotStyle.JackpotStyleValue.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) JackpotStyle.JackpotStyleValue.typeAdapter(gson);
    }
    if (InstallsButtonView.ButtonInstalls.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) InstallsButtonView.ButtonInstalls.typeAdapter(gson);
    }
    if (IntentResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) IntentResponse.typeAdapter(gson);
    }
    if (InviteCover.InviteCoverModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) InviteCover.InviteCoverModel.createTypeAdapter(gson);
    }
    if (InviteFriendsItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) InviteFriendsItem.createTypeAdapter(gson);
    }
    if (InviteFriendsTarget.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) InviteFriendsTarget.typeAdapter(gson);
    }
    if (ItemPointing.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ItemPointing.typeAdapter(gson);
    }
    if (Jackpot.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Jackpot.typeAdapter(gson);
    }
    if (JackpotButtonValue.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) JackpotButtonValue.typeAdapter(gson);
    }
    // CircleJackpotButtonValue is tested after JackpotButtonValue. If it were a subtype of
    // JackpotButtonValue, that earlier test would return JackpotButtonValue's adapter for it and
    // this block would never be reached.
    if (CircleJackpotButtonValue.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CircleJackpotButtonValue.typeAdapter(gson);
    }
    if (ListPreferenceView.ListPreference.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ListPreferenceView.ListPreference.typeAdapter(gson);
    }
    if (LoginRequiredView.Model.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LoginRequiredView.Model.typeAdapter(gson);
    }
    if (MachineLuckButton.MachineLuckButtonModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MachineLuckButton.MachineLuckButtonModel.createTypeAdapter(gson);
    }
    if (MessageDialog.MessageDialogModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MessageDialog.MessageDialogModel.typeAdapter(gson);
    }
    if (MottoView.Motto.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MottoView.Motto.typeAdapter(gson);
    }
    if (PaddingToolbarView.Model.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PaddingToolbarView.Model.typeAdapter(gson);
    }
    if (PersonalInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PersonalInfo.typeAdapter(gson);
    }
    if (PicImage.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PicImage.typeAdapter(gson);
    }
    if (PreferenceView.Preference.Basic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PreferenceView.Preference.Basic.typeAdapter(gson);
    }
    if (Product.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Product.createTypeAdapter(gson);
    }
    if (ProfileAction.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ProfileAction.typeAdapter(gson);
    }
    if (ProfileGrid.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ProfileGrid.typeAdapter(gson);
    }
    if (ProfileGridItem.class.isAssignableFrom(rawType)) {
      // ProfileGridItem is the one listed class whose static factory is named createAdapter. The
      // returned adapter is cast exactly as in the other blocks.
      return (TypeAdapter<T>) ProfileGridItem.createAdapter(gson);
    }
    if (ProfileItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ProfileItem.createTypeAdapter(gson);
    }
    // Rate.Basic and Rate.NoRate are matched separately, so each variant is read and written by
    // its own adapter. A token for a type that is neither variant nor a subtype of one does not
    // match either test.
    if (Rate.Basic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Rate.Basic.typeAdapter(gson);
    }
    if (Rate.NoRate.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Rate.NoRate.typeAdapter(gson);
    }
    // Rates here is universe.detail.Rates. RatesButtonView.Rates and RatesInfoView.Rates in the
    // next two tests are nested classes with the same simple name, so the prefix is the only thing
    // telling the three tests apart.
    if (Rates.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Rates.typeAdapter(gson);
    }
    if (RatesButtonView.Rates.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RatesButtonView.Rates.typeAdapter(gson);
    }
    if (RatesInfoView.Rates.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RatesInfoView.Rates.typeAdapter(gson);
    }
    if (Rating.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Rating.typeAdapter(gson);
    }
    if (RegisterTarget.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RegisterTarget.typeAdapter(gson);
    }
    if (ReportView.Report.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ReportView.Report.typeAdapter(gson);
    }
    if (ReviewsView.Reviews.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ReviewsView.Reviews.typeAdapter(gson);
    }
    if (ScheduleItemView.ScheduleItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ScheduleItemView.ScheduleItem.typeAdapter(gson);
    }
    if (ScreenshotGroupView.Screenshots.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ScreenshotGroupView.Screenshots.typeAdapter(gson);
    }
    if (ScreenshotView.Screenshot.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ScreenshotView.Screenshot.typeAdapter(gson);
    }
    if (SelfUpdate.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SelfUpdate.typeAdapter(gson);
    }
    if (SendComment.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ir.quavilin.peltetia.universe.comment.SendComment.typeAdapter(gson);
    }
    if (ShareButtonView.ShareButton.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ShareButtonView.ShareButton.typeAdapter(gson);
    }
    if (Slider.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Slider.typeAdapter(gson);
    }
    if (SocialActionsView.Actions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SocialActionsView.Actions.typeAdapter(gson);
    }
    // Text.Basic, TextElement.Basic and TextValue are three separately tested classes with
    // separate adapters. A type matching the earlier test here is never offered to the later ones.
    if (Text.Basic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Text.Basic.typeAdapter(gson);
    }
    if (TextElement.Basic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TextElement.Basic.typeAdapter(gson);
    }
    if (TextValue.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TextValue.typeAdapter(gson);
    }
    if (TourElementId.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TourElementId.typeAdapter(gson);
    }
    if (UpdateAllView.Model.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UpdateAllView.Model.typeAdapter(gson);
    }
    if (UpdateCenterTime.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UpdateCenterTime.createTypeAdapter(gson);
    }
    // User.UserBasic, not User, is the listed class. A token whose raw type is User matches only
    // if User is a subtype of User.UserBasic, and otherwise falls through to the remaining tests
    // or null.
    if (User.UserBasic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) User.UserBasic.typeAdapter(gson);
    }
    if (UserComment.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserComment.typeAdapter(gson);
    }
    // UserProfile is the last test. A type reaching past it matched none of the classes listed
    // above.
    if (UserProfile.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserProfile.typeAdapter(gson);
    }
    // Returning null tells Gson this factory does not handle the type, and Gson then asks the next
    // registered or built-in factory. Primitives, strings, collections, maps and any model class
    // not listed above are handled there, typically by Gson's reflective adapter for plain
    // classes. A new model class therefore needs its own block here to use its static adapter.
    return null;
  }
}
