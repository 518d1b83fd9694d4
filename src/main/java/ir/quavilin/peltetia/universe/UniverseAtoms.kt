/*
 * Registers the app's screen and row types with the Universe registry as ParsableAtoms and keeps a
 * handle to each in a static field. Each field initializer calls one of the two createAtom
 * overloads. The overload builds a CreatorAtom from a string id and its binding creators, pairs it
 * with a model class, and passes it through register into Universe.addAtom. A Kotlin object runs
 * its initializers top to bottom on first use, so the first touch of UniverseAtoms registers all
 * these atoms in declaration order, and the empty initialize call is enough to cause it. The alias
 * fields further down reuse atoms already built, adding names but no registrations, and the two
 * BasicAtom fields never reach the registry.
 */
package ir.quavilin.peltetia.universe

import com.peltetia.lib.universe.core.Universe
import com.peltetia.lib.universe.core.atom.Atom
import com.peltetia.lib.universe.core.atom.BasicAtom
import com.peltetia.lib.universe.core.atom.creator.CreatorAtom
import com.peltetia.lib.universe.core.atom.parse.ParsableAtom
import com.peltetia.lib.universe.core.binding.BindingCreator
import com.peltetia.lib.universe.core.binding.binder.ViewIdBinder
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.BasicElement
import com.peltetia.lib.universe.core.element.common.NetworkElement

import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.appr.ui.updates.UpdateAllView
import ir.quavilin.peltetia.bundling.IconifyDialogElement
import ir.quavilin.peltetia.core.dialog.MessageDialog
import ir.quavilin.peltetia.core.ford.settings.ScheduleItemView
import ir.quavilin.peltetia.core.referral.InviteFriendsItem
import ir.quavilin.peltetia.core.referral.gift.GiftItem
import ir.quavilin.peltetia.core.referral.invite.InviteCover
import ir.quavilin.peltetia.imagepicker.ConductorElement
import ir.quavilin.peltetia.imagepicker.PicImage
import ir.quavilin.peltetia.universe.comment.Comment
import ir.quavilin.peltetia.universe.comment.SendComment
import ir.quavilin.peltetia.universe.comment.list.CommentList
import ir.quavilin.peltetia.universe.detail.ReportView
import ir.quavilin.peltetia.universe.detail.actionbuttons.ActionButtonsView
import ir.quavilin.peltetia.universe.detail.actionbuttons.ImageButtonView
import ir.quavilin.peltetia.universe.detail.actionbuttons.InstallsButtonView
import ir.quavilin.peltetia.universe.detail.actionbuttons.RatesButtonView
import ir.quavilin.peltetia.universe.detail.actionbuttons.ShareButtonView
import ir.quavilin.peltetia.universe.detail.actions.SocialActionsView
import ir.quavilin.peltetia.universe.detail.buttons.DetailButtonsViewButtons
import ir.quavilin.peltetia.universe.detail.comment.CommentDividerView
import ir.quavilin.peltetia.universe.detail.comment.GoCommentsView
import ir.quavilin.peltetia.universe.detail.comment.UserComment
import ir.quavilin.peltetia.universe.detail.cover.DetailCoverView
import ir.quavilin.peltetia.universe.detail.developer.DeveloperView
import ir.quavilin.peltetia.universe.detail.info.DetailInfoBadgesView
import ir.quavilin.peltetia.universe.detail.info.DetailInfoView
import ir.quavilin.peltetia.universe.detail.motto.MottoView
import ir.quavilin.peltetia.universe.detail.rate.DetailRateView
import ir.quavilin.peltetia.universe.detail.ratesinfo.RatesInfoView
import ir.quavilin.peltetia.universe.detail.reviews.ReviewsView
import ir.quavilin.peltetia.universe.detail.screenshots.ScreenshotGroupView
import ir.quavilin.peltetia.universe.detail.screenshots.ScreenshotView
import ir.quavilin.peltetia.universe.global.app.app.AppCover
import ir.quavilin.peltetia.universe.global.app.app.AppElement
import ir.quavilin.peltetia.universe.global.app.app.AppStatefulView
import ir.quavilin.peltetia.universe.global.app.collection.CollectionApp
import ir.quavilin.peltetia.universe.global.app.collection.CollectionAppCover
import ir.quavilin.peltetia.universe.global.app.infinite.InfiniteCoverApp
import ir.quavilin.peltetia.universe.global.app.infinite.InfiniteCoverSuggestedApp
import ir.quavilin.peltetia.universe.global.common.PaddingToolbarView
import ir.quavilin.peltetia.universe.global.common.button.Button
import ir.quavilin.peltetia.universe.global.common.category.Category
import ir.quavilin.peltetia.universe.global.common.cover.Cover
import ir.quavilin.peltetia.universe.global.common.infinite.Infinite
import ir.quavilin.peltetia.universe.global.common.slider.Slider
import ir.quavilin.peltetia.universe.global.drawer.DrawerCounterView
import ir.quavilin.peltetia.universe.global.drawer.DrawerCover
import ir.quavilin.peltetia.universe.global.drawer.DrawerIconView
import ir.quavilin.peltetia.universe.global.list.FooterLoadingView
import ir.quavilin.peltetia.universe.global.list.NoElementFoundView
import ir.quavilin.peltetia.universe.inbox.InboxMessageItem
import ir.quavilin.peltetia.universe.misc.contact.ContactUsFragment
import ir.quavilin.peltetia.universe.misc.intent.chooser.IntentChooserItemView
import ir.quavilin.peltetia.universe.misc.loginrequired.LoginRequiredView
import ir.quavilin.peltetia.universe.pointing.ItemPointing
import ir.quavilin.peltetia.universe.settings.ActionPreferenceView
import ir.quavilin.peltetia.universe.settings.CategoryPreferenceView
import ir.quavilin.peltetia.universe.settings.ListPreferenceView
import ir.quavilin.peltetia.universe.settings.PreferenceView
import ir.quavilin.peltetia.universe.update_center.UpdateCenterTime
import ir.quavilin.peltetia.universe.user.profile.items.action.ProfileAction
import ir.quavilin.peltetia.universe.user.profile.items.grid.ProfileGrid
import ir.quavilin.peltetia.universe.user.profile.items.grid.item.ProfileGridItem
import ir.quavilin.peltetia.universe.user.profile.items.item.ProfileItem

object UniverseAtoms {
    /**
     * Declared first, so this is the first atom passed to Universe.addAtom. It goes through the
     * creator overload with two creators, the intent resolver and then the fragment creator, and
     * has no layout binder, unlike the row atoms that follow. The detailAtom alias below is this
     * same instance.
     */
    @JvmField val basicElement = createAtom("1",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * Layout registrations like this one go through the Int overload, which gives the atom exactly
     * one ViewIdBinder built from the layout resource. Model and layout are fixed per id, so
     * showing a model with a different layout takes a separate id.
     */
    @JvmField val actionButtons = createAtom("2",
            ActionButtonsView.ActionButtons::class.java, R.layout.detail_action_buttons)

    @JvmField val installsButtons = createAtom("3",
            InstallsButtonView.ButtonInstalls::class.java, R.layout.detail_action_buttons_installs)

    @JvmField val ratesButton = createAtom("4",
            RatesButtonView.Rates::class.java, R.layout.detail_action_buttons_rates)

    @JvmField val shareButton = createAtom("5",
            ShareButtonView.ShareButton::class.java, R.layout.detail_action_buttons_share)

    @JvmField val imageButton = createAtom("6",
            ImageButtonView.ImageButton::class.java, R.layout.detail_action_buttons_image)

    @JvmField val socialActions = createAtom("7",
            SocialActionsView.Actions::class.java, R.layout.detail_social_actions)

    @JvmField val detailButtons = createAtom("8",
            DetailButtonsViewButtons::class.java, R.layout.detail_buttons)

    /**
     * Comment.Basic is registered three times, here and under "53" and "54", each with its own
     * layout. The model class alone therefore does not pick the row; the atom id does.
     */
    @JvmField val comment = createAtom("9",
            Comment.Basic::class.java, R.layout.detail_comment_row)

    @JvmField val commentDivider = createAtom("10",
            CommentDividerView.Divider::class.java, R.layout.detail_comment_divider)

    @JvmField val userComment = createAtom("11",
            UserComment::class.java, R.layout.detail_user_comment)

    @JvmField val goComments = createAtom("12",
            GoCommentsView.GoComments::class.java, R.layout.detail_go_comments)

    @JvmField val detailCover = createAtom("13",
            DetailCoverView.Cover::class.java, R.layout.detail_cover)

    @JvmField val developerInfo = createAtom("14",
            DeveloperView.Developer::class.java, R.layout.detail_developer_info)

    @JvmField val detailInfo = createAtom("15",
            DetailInfoView.Info::class.java, R.layout.detail_info)

    @JvmField val detailInfoBadges = createAtom("16",
            DetailInfoBadgesView.Badges::class.java, R.layout.detail_info_badges)

    @JvmField val motto = createAtom("17",
            MottoView.Motto::class.java, R.layout.detail_motto)

    @JvmField val detailRate = createAtom("18",
            DetailRateView.Model::class.java, R.layout.detail_rate_app)

    @JvmField val reviews = createAtom("19",
            ReviewsView.Reviews::class.java, R.layout.detail_reviews)

    /**
     * The group of screenshots and a single screenshot ("21") use different model classes, each
     * bound to its own layout.
     */
    @JvmField val screenshotGroup = createAtom("20",
            ScreenshotGroupView.Screenshots::class.java, R.layout.detail_screenshots)

    @JvmField val screenshot = createAtom("21",
            ScreenshotView.Screenshot::class.java, R.layout.detail_screenshot)

    @JvmField val ratesInfo = createAtom("22",
            RatesInfoView.Rates::class.java, R.layout.detail_rates)

    /**
     * Ids are plain strings and need not follow declaration order: "71" sits among the detail
     * rows, and atoms are registered in the order they are declared, not by numeric value. Its
     * model is NetworkElement itself rather than NetworkElement.Basic.
     */
    @JvmField val description = createAtom("71",
            NetworkElement::class.java, R.layout.detail_description)

    /**
     * This atom and "115" below carry only the intent resolver, with no fragment creator. They are
     * also named videoInfo and webViewDialog further down.
     */
    @JvmField val intentBasicElement106 = createAtom("106",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance())

    @JvmField val intentBasicElement115 = createAtom("115",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance())

    @JvmField val reportInfo = createAtom("141",
            ReportView.Report::class.java, R.layout.detail_report_info)

    @JvmField val commentRow = createAtom("53",
            Comment.Basic::class.java, R.layout.comment_row_u)

    @JvmField val commentReplyRow = createAtom("54",
            Comment.Basic::class.java, R.layout.comment_reply_row_u)

    @JvmField val sendReply = createAtom("57",
            NetworkElement.Basic::class.java, R.layout.send_reply)

    /**
     * Same creator pair as basicElement, but paired with CommentList as its model instead of
     * NetworkElement.Basic.
     */
    @JvmField val commentList = createAtom("58", CommentList::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * Each of the four preference atoms pairs its own model with its layout. The switch row uses
     * the shared PreferenceView.Preference.Basic model.
     */
    @JvmField val listPreference = createAtom("23",
            ListPreferenceView.ListPreference::class.java, R.layout.preference_list1)

    @JvmField val switchPreference = createAtom("24",
            PreferenceView.Preference.Basic::class.java, R.layout.preference_switch11)

    @JvmField val categoryPreference = createAtom("25",
            CategoryPreferenceView.CategoryPreference::class.java, R.layout.preference_category1)

    @JvmField val actionPreference = createAtom("26",
            ActionPreferenceView.ActionPreference::class.java, R.layout.preference_action)

    @JvmField val preferenceBasic81 = createAtom("81",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * Passing Any::class.java pairs the atom with Any as its model class instead of a concrete
     * type. The same is done for "91", "107", "103" and "72", and each of these five is named by
     * an alias below.
     */
    @JvmField val objectAtom90 = createAtom("90",
            Any::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val objectAtom91 = createAtom("91",
            Any::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * Same ScheduleItem model as "93" below; the two atoms differ only in layout.
     */
    @JvmField val fordScheduleItem = createAtom("92",
            ScheduleItemView.ScheduleItem::class.java, R.layout.ford_schedule_item)

    @JvmField val fordScheduleItemDialog = createAtom("93",
            ScheduleItemView.ScheduleItem::class.java, R.layout.ford_schedule_item_dialog)

    /**
     * This atom and the five after it are built the same way, with the same model and creator
     * pair, and differ only in id. They are named listAtom, divisionAtom, appManagerDivisionAtom,
     * subDivisionAtom, homeAtom and searchAtom below.
     */
    @JvmField val basicElement55 = createAtom("55",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement84 = createAtom("84",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement56 = createAtom("56",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement85 = createAtom("85",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement28 = createAtom("28",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement83 = createAtom("83",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * Small and large collection rows share CollectionApp.Basic and differ only by layout.
     */
    @JvmField val collectionAppSmall = createAtom("29",
            CollectionApp.Basic::class.java, R.layout.collection_app_small)

    @JvmField val collectionAppLarge = createAtom("30",
            CollectionApp.Basic::class.java, R.layout.collection_app_large)

    @JvmField val collectionAppCover = createAtom("31",
            CollectionAppCover::class.java, R.layout.collection_app_cover)

    /**
     * Infinite.Basic is bound to six layouts, under ids "32", "33", "43", "45", "46" and "48".
     */
    @JvmField val infiniteAppSmall = createAtom("32",
            Infinite.Basic::class.java, R.layout.infinite_app_small)

    @JvmField val infiniteAppLarge = createAtom("33",
            Infinite.Basic::class.java, R.layout.infinite_app_large)

    /**
     * Cover is bound four times, under "34", "142", "35" and "47", each with a different layout.
     */
    @JvmField val cover = createAtom("34",
            Cover::class.java, R.layout.cover)

    @JvmField val sliderCover = createAtom("142",
            Cover::class.java, R.layout.slider_cover)

    @JvmField val coverWithShadow = createAtom("35",
            Cover::class.java, R.layout.cover_with_shadow)

    @JvmField val paddingToolbar = createAtom("36",
            PaddingToolbarView.Model::class.java, R.layout.padding_toolbar)

    /**
     * The plain slider and the rounded one under "144" share the Slider model.
     */
    @JvmField val slider = createAtom("37",
            Slider::class.java, R.layout.slider)

    @JvmField val roundedSlider = createAtom("144",
            Slider::class.java, R.layout.rounded_slider)

    /**
     * "38" and "39" share InfiniteCoverApp, while the suggested variant under "143" has its own
     * model class.
     */
    @JvmField val infiniteCoverAppSmall = createAtom("38",
            InfiniteCoverApp::class.java, R.layout.infinite_cover_app_small)

    @JvmField val infiniteCoverSuggestedApp = createAtom("143",
            InfiniteCoverSuggestedApp::class.java, R.layout.infinite_cover_suggested_app)

    @JvmField val infiniteCoverAppLarge = createAtom("39",
            InfiniteCoverApp::class.java, R.layout.infinite_cover_app_large)

    /**
     * AppElement.Basic is bound to five layouts, under "40", "41", "42", "77" and "49".
     */
    @JvmField val appVertSmall = createAtom("40",
            AppElement.Basic::class.java, R.layout.app_vert_small)

    @JvmField val appVertLarge = createAtom("41",
            AppElement.Basic::class.java, R.layout.app_vert_large)

    @JvmField val appVertLargeInfinite = createAtom("42",
            AppElement.Basic::class.java, R.layout.app_vert_large_infinite)

    @JvmField val infinite = createAtom("43",
            Infinite.Basic::class.java, R.layout.infinite)

    @JvmField val buttonCard = createAtom("44",
            Button::class.java, R.layout.button_card)

    @JvmField val infiniteCoverSmall = createAtom("45",
            Infinite.Basic::class.java, R.layout.infinite_cover_small)

    @JvmField val infiniteCoverLarge = createAtom("46",
            Infinite.Basic::class.java, R.layout.infinite_cover_large)

    @JvmField val coverCard = createAtom("47",
            Cover::class.java, R.layout.cover_card)

    @JvmField val infiniteAppWide = createAtom("48",
            Infinite.Basic::class.java, R.layout.infinite_app_wide)

    @JvmField val appHorizontal = createAtom("77",
            AppElement.Basic::class.java, R.layout.app_horizontal)

    @JvmField val appHorizontalWide = createAtom("49",
            AppElement.Basic::class.java, R.layout.app_horizontal_wide)

    @JvmField val appVerticalCover = createAtom("50",
            AppCover::class.java, R.layout.app_vertical_cover)

    @JvmField val category = createAtom("51",
            Category::class.java, R.layout.category)

    /**
     * Resolver only, with no fragment creator; named externalLink below.
     */
    @JvmField val basicElement52 = createAtom("52",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance())

    /**
     * DrawerIcon is bound to three layouts, under "61", "82" and "134".
     */
    @JvmField val drawerIcon = createAtom("61",
            DrawerIconView.DrawerIcon::class.java, R.layout.drawer_icon)

    @JvmField val drawerIconUpdates = createAtom("82",
            DrawerIconView.DrawerIcon::class.java, R.layout.drawer_icon_updates)

    @JvmField val drawerIconWithCount = createAtom("134",
            DrawerIconView.DrawerIcon::class.java, R.layout.drawer_icon_with_count)

    @JvmField val drawerCover = createAtom("62",
            DrawerCover::class.java, R.layout.drawer_cover)

    @JvmField val drawerCounter = createAtom("98",
            DrawerCounterView.DrawerCounter::class.java, R.layout.drawer_counter)

    /**
     * The divider row pairs its layout with BasicElement rather than a NetworkElement type.
     */
    @JvmField val drawerDivider = createAtom("63",
            BasicElement::class.java, R.layout.drawer_divider)

    @JvmField val loadingFooter = createAtom("73",
            FooterLoadingView.Model::class.java, R.layout.loading_footer_u)

    @JvmField val noElementFound = createAtom("74",
            NoElementFoundView.Model::class.java, R.layout.no_element_found)

    /**
     * This atom and the seven that follow through "95" share one construction and differ only by
     * id. The aliases from downloadsAtom to appsReport below each name one of them.
     */
    @JvmField val basicElement75 = createAtom("75",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement76 = createAtom("76",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement79 = createAtom("79",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement96 = createAtom("96",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement89 = createAtom("89",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement80 = createAtom("80",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement94 = createAtom("94",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement95 = createAtom("95",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * The stateful row model is bound to its own layout and also named APP_STATEFUL_HORIZONTAL
     * below.
     */
    @JvmField val appStatefulHorizontal = createAtom("78",
            AppStatefulView.AppStatefulElement::class.java, R.layout.app_horizontal_stateful)

    @JvmField val updateAllApps = createAtom("97",
            UpdateAllView.Model::class.java, R.layout.update_all_apps)

    @JvmField val basicElement86 = createAtom("86",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement88 = createAtom("88",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * A page atom with the same creator pair as the NetworkElement.Basic pages, but with
     * ContactUsFragment.ContactUs as its model.
     */
    @JvmField val contactUs = createAtom("70",
            ContactUsFragment.ContactUs::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement69 = createAtom("69",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val loginRequired = createAtom("87", LoginRequiredView.Model::class.java, R.layout.login_required)

    @JvmField val intentChooserItem = createAtom("99",
            IntentChooserItemView.ChooserItem::class.java, R.layout.intent_chooser_item_view)

    /**
     * Paired with NetworkElement rather than its Basic subtype; intentResolverAtom names it below.
     */
    @JvmField val networkElement100 = createAtom("100",
            NetworkElement::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val objectAtom107 = createAtom("107",
            Any::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * The comment-sending page uses SendComment as its model with the usual creator pair.
     */
    @JvmField val sendComment = createAtom("108",
            SendComment::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * The account pages from here to "68" are all built the same way except "103", which uses Any,
     * and "101", which has no creators. Each is named by an alias below.
     */
    @JvmField val basicElement59 = createAtom("59",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement60 = createAtom("60",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement64 = createAtom("64",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement65 = createAtom("65",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement102 = createAtom("102",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val objectAtom103 = createAtom("103",
            Any::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement66 = createAtom("66",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement67 = createAtom("67",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * With nothing after the model class, this call cannot match the Int overload and resolves to
     * the vararg one with an empty array. The atom therefore gets no binding creators at all,
     * neither a layout binder nor the resolver. The same holds for "132" and "139". walletCharge
     * names it.
     */
    @JvmField val basicElement101 = createAtom("101",
            NetworkElement.Basic::class.java)

    @JvmField val basicElement68 = createAtom("68",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val objectAtom72 = createAtom("72",
            Any::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * The profile row atoms each bind a distinct model to its layout.
     */
    @JvmField val profileItem = createAtom("109",
            ProfileItem::class.java, R.layout.profile_item)

    @JvmField val profileAction = createAtom("110",
            ProfileAction::class.java, R.layout.profile_action_botton)

    @JvmField val profileGrid = createAtom("111",
            ProfileGrid::class.java, R.layout.profile_grid)

    @JvmField val profileGridItem = createAtom("112",
            ProfileGridItem::class.java, R.layout.profile_grid_item)

    /**
     * The page atoms "113", "114", "116" and "117" are named profileAtom, editPersonalDataAtom,
     * editEmailAtom and inviteFriendsAtom below. "115" was registered earlier with the resolver
     * only.
     */
    @JvmField val basicElement113 = createAtom("113",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement114 = createAtom("114",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement116 = createAtom("116",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement117 = createAtom("117",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * NetworkElement.Basic is bound here to a layout, unlike the many page atoms with the same
     * model, so that model appears both as a row and as a page depending on the id.
     */
    @JvmField val inviteButton = createAtom("118",
            NetworkElement.Basic::class.java, R.layout.invite_button)

    @JvmField val inviteFriendsItem = createAtom("119",
            InviteFriendsItem::class.java, R.layout.invite_friends_item)

    @JvmField val inviteCover = createAtom("120",
            InviteCover.InviteCoverModel::class.java, R.layout.invite_cover)

    /**
     * This atom and giftItemAlt under "131" have the same model and the same layout; only the id
     * differs.
     */
    @JvmField val giftItem = createAtom("128",
            GiftItem::class.java, R.layout.gift_item)

    /**
     * Resolver only, no fragment creator.
     */
    @JvmField val conductorElement = createAtom("121",
            ConductorElement::class.java, ElementIntentResolver.getInstance())

    @JvmField val basicElement123 = createAtom("123",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * Inbox message rows bind InboxMessageItem to its layout; the inbox pages "123" and "125"
     * around it are named inboxAtom and inboxDetailAtom below.
     */
    @JvmField val inboxMessageItem = createAtom("124",
            InboxMessageItem::class.java, R.layout.inbox_message_item)

    @JvmField val basicElement125 = createAtom("125",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val giftItemAlt = createAtom("131",
            GiftItem::class.java, R.layout.gift_item)

    @JvmField val basicElement126 = createAtom("126",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val itemPointing = createAtom("127",
            ItemPointing::class.java, R.layout.item_pointing)

    /**
     * "129", "135", "136", "137" and "138" are built identically and are named jackpotAtom,
     * leakAtom, logAtom, addPhoneNumber and editProfile below.
     */
    @JvmField val basicElement129 = createAtom("129",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement135 = createAtom("135",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement136 = createAtom("136",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement137 = createAtom("137",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    @JvmField val basicElement138 = createAtom("138",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * No creators are passed, so the vararg overload builds this atom with an empty creator list.
     */
    @JvmField val messageDialog = createAtom("132",
            MessageDialog.MessageDialogModel::class.java)

    @JvmField val basicElement133 = createAtom("133",
            NetworkElement.Basic::class.java, ElementIntentResolver.getInstance(), AtomFragmentCreator.get())

    /**
     * Like messageDialog, registered with a model class and no creators.
     */
    @JvmField val updateCenterTime = createAtom("139",
            UpdateCenterTime::class.java)

    /**
     * Resolver only, no fragment creator.
     */
    @JvmField val iconifyDialog = createAtom("140",
            IconifyDialogElement::class.java, ElementIntentResolver.getInstance())

    /**
     * Same model and layout as installsButtons under "3"; the two atoms differ only in id.
     */
    @JvmField val installsButtonsAlt = createAtom("145",
            InstallsButtonView.ButtonInstalls::class.java, R.layout.detail_action_buttons_installs)

    /**
     * The id is the literal text "Last = 101", not a number, so any lookup must use that exact
     * string. Passing 0 selects the Int overload, so a ViewIdBinder is built with 0 rather than a
     * layout resource from R.
     */
    @JvmField val element = createAtom("Last = 101",
            Element::class.java, 0)

    /**
     * Like the field above, this atom has a non-numeric id and passes 0 through the layout
     * overload.
     */
    @JvmField val picImage = createAtom("PicImage",
            PicImage::class.java, 0)

    /*
     * Names the pages and call sites use, each bound to the registration of its page. The ids
     * follow the grouping of the registrations above: the detail page (1) heads the detail rows,
     * settings (81) follows the preference rows, the schedule pages (90, 91) precede their rows,
     * the list and division pages (55, 84, 56, 85, 28, 83) precede the list rows, Division's
     * default child atom is 55, divisions 84/85 carry search and update items and 56 has fixed
     * tabs, the app-manager pages (75-95) precede the stateful app rows, the account pages
     * (59-68, 102, 103) include the new-instance ones (59, 60, 68), set-password is opened as 66,
     * verify-number as 103 and edit-number as 102, the profile and invite pages (113-117) precede
     * their rows, inbox (123) precedes its rows, an inbox message opens 125, and 126 precedes the
     * pointing rows.
     */
    @JvmField val detailAtom = basicElement
    /**
     * Aliases copy references, so settingsAtom and preferenceBasic81 are the same object and are
     * equal by identity. No alias calls createAtom, so none adds a registration.
     */
    @JvmField val settingsAtom = preferenceBasic81
    /**
     * fordSchedulesAtom and the three names that follow all hold the id "90" atom, so four fields
     * share one instance.
     */
    @JvmField val fordSchedulesAtom = objectAtom90
    @JvmField val fordSchedulesExtendedAtom = objectAtom91
    @JvmField val FORD_SCHEDULES = fordSchedulesAtom
    @JvmField val SCHEDULES = fordSchedulesAtom
    @JvmField val schedules = fordSchedulesAtom
    /**
     * schedulesPage is the id "91" atom, reached through fordSchedulesExtendedAtom.
     */
    @JvmField val schedulesPage = fordSchedulesExtendedAtom
    @JvmField val listAtom = basicElement55
    @JvmField val divisionAtom = basicElement84
    @JvmField val appManagerDivisionAtom = basicElement56
    @JvmField val subDivisionAtom = basicElement85
    @JvmField val homeAtom = basicElement28
    @JvmField val searchAtom = basicElement83
    @JvmField val externalLink = basicElement52
    @JvmField val videoInfo = intentBasicElement106
    @JvmField val webViewDialog = intentBasicElement115
    @JvmField val DESCRIPTION = description
    @JvmField val REPORT_INFO = reportInfo
    @JvmField val instance = detailCover
    @JvmField val downloadsAtom = basicElement75
    @JvmField val listStatefulAppAtom = basicElement76
    @JvmField val updatesAtom = basicElement79
    /**
     * appUpdates reads updatesAtom, declared one line above. Object fields initialize top to
     * bottom, so an alias must come after the field it copies; otherwise it would read that field
     * before assignment and hold null.
     */
    @JvmField val appUpdates = updatesAtom
    @JvmField val disabledAppsAtom = basicElement96
    @JvmField val installedAppsAtom = basicElement89
    @JvmField val activeApps = installedAppsAtom
    @JvmField val uninstalledAppsAtom = basicElement80
    @JvmField val wishedAppsAtom = basicElement94
    @JvmField val appsReport = basicElement95
    @JvmField val APP_STATEFUL_HORIZONTAL = appStatefulHorizontal
    @JvmField val onlineStore = basicElement86
    @JvmField val offlineStore = basicElement88
    @JvmField val aboutUsAtom = basicElement69
    @JvmField val intentResolverAtom = networkElement100
    /**
     * intentFallback is the same instance as listAtom, the id "55" atom.
     */
    @JvmField val intentFallback = listAtom
    @JvmField val intentChooserAtom = objectAtom107
    @JvmField val introductionLoginAtom = basicElement59
    @JvmField val loginAtom = basicElement60
    @JvmField val registerAtom = basicElement68
    @JvmField val recoverPasswordAtom = basicElement64
    /**
     * RECOVER_PASSWORD is a second name for the id "64" atom.
     */
    @JvmField val RECOVER_PASSWORD = recoverPasswordAtom
    @JvmField val changePasswordAtom = basicElement65
    @JvmField val setPasswordAtom = basicElement66
    @JvmField val redeemAtom = basicElement67
    @JvmField val editPhoneNumberAtom = basicElement102
    /**
     * EDIT_PHONE_NUMBER and VERIFY_PHONE_NUMBER repeat the two names just before each of them, for
     * ids "102" and "103".
     */
    @JvmField val EDIT_PHONE_NUMBER = editPhoneNumberAtom
    @JvmField val verifyPhoneNumberAtom = objectAtom103
    @JvmField val VERIFY_PHONE_NUMBER = verifyPhoneNumberAtom
    @JvmField val checkPurchase = objectAtom72
    @JvmField val walletCharge = basicElement101
    @JvmField val profileAtom = basicElement113
    @JvmField val profile = profileAtom
    @JvmField val editPersonalDataAtom = basicElement114
    @JvmField val editEmailAtom = basicElement116
    @JvmField val inviteFriendsAtom = basicElement117
    @JvmField val inboxAtom = basicElement123
    @JvmField val inboxDetailAtom = basicElement125
    /**
     * BASIC_ELEMENT_125 is a second name for inboxDetailAtom.
     */
    @JvmField val BASIC_ELEMENT_125 = inboxDetailAtom
    @JvmField val fillProgressAtom = basicElement126
    @JvmField val jackpotAtom = basicElement129
    @JvmField val leakAtom = basicElement135
    @JvmField val logAtom = basicElement136
    @JvmField val addPhoneNumber = basicElement137
    @JvmField val editProfile = basicElement138
    /**
     * Last alias: itsMy is the id "133" atom.
     */
    @JvmField val itsMy = basicElement133

    /**
     * Atoms of sub-modules this app does not register; TargetFragmentRequest only compares them.
     */
    @JvmField val backupAndRestore: Atom = BasicAtom.of("BackupAndRestore")
    /**
     * BasicAtom.of takes only a name, so this atom has no model class and no creators, unlike the
     * ParsableAtoms above.
     */
    @JvmField val appGuard: Atom = BasicAtom.of("AppGuard")

    /**
     * The store's base address, which page urls are relative to.
     */
    @JvmStatic
    fun getBaseUrl(): String = Urls.mainUrl()

    // Calling this loads the object, which registers every atom above
    @JvmStatic
    fun initialize() {

    }

    // Adds the atom to the universe registry and hands it back
    @JvmStatic
    private fun register(atom: ParsableAtom): ParsableAtom {
        // The add happens before the return, so an exception here escapes from the field
        // initializer that called createAtom. On the JVM that fails the object's static
        // initialization, and later uses of UniverseAtoms then fail too. Returning the argument
        // lets each field initializer stay a single expression.
        Universe.addAtom(atom)
        return atom
    }

    /**
     * An Int third argument selects this overload. It gives the CreatorAtom a single ViewIdBinder
     * for layoutId, pairs it with model through ParsableAtom.create, and registers it. The
     * function is public, so each outside call also passes a new atom to Universe.addAtom, even
     * for an id already used above.
     */
    @JvmStatic
    fun createAtom(id: String, model: Class<*>, layoutId: Int): ParsableAtom {
        return register(
                ParsableAtom.create(
                        CreatorAtom.builder().setId(id).addCreator(ViewIdBinder(layoutId)).build(),
                        model
                )
        )
    }

    /**
     * The creators are spread into addCreators in the order given, which puts the resolver before
     * the fragment creator in the calls above. When none are passed, as for "101", "132" and
     * "139", the atom is built with an empty creator list. A call with an Int third argument
     * resolves to the other overload, so 0 never reaches this one.
     */
    @JvmStatic
    fun createAtom(id: String, model: Class<*>, vararg creators: BindingCreator<*, *>): ParsableAtom {
        return register(
                ParsableAtom.create(
                        CreatorAtom.builder()
                                .setId(id)
                                .addCreators(*creators).build(),
                        model))
    }
}
