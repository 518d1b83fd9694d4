/*
 * Lets the user edit a name, a gender and a birth date, checks the input, and submits it through a
 * PersonalInfoPresenter built from the attached element's URL. The public methods
 * bindPersonalInfo, onUserUpdated, logUser and the showProgress/hideProgress pair are the entry
 * points for outside callers. bindPersonalInfo fills the form through UpdateCenterUtil observers.
 * The chosen date is kept in birthDayMillis, where 0 means none has been chosen. That value
 * survives recreation through the saved-state bundle and is redrawn once the views are bound. The
 * register button checks the form, packs it into a PersonalInfo and passes it to the presenter's
 * saveInfo.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.personalinfo;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.peltetia.lib.datepicker.DatePickerDialog;
import com.peltetia.lib.datepicker.persiandatepicker.datepicker.PersianCalendar;
import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.smartutils.CommonUtils;
import com.peltetia.lib.smartutils.Language;
import com.peltetia.lib.toolbar.ToolbarItem;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.core.util.AppUtils;
import ir.quavilin.peltetia.core.view.ErrorView;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.profile.edit.LoadingFragment;
import ir.quavilin.peltetia.universe.user.profile.edit.Response2;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

public class EditPersonalDataFragment extends LoadingFragment<PersonalInfoPresenter> {
    public static String TAG = "EditPersonalDataFragment  777";

    /**
     * Bundle key for birthDayMillis. It is written only when a date is set, so a missing key reads
     * back as getLong's default of 0, which means no date.
     */
    private final String stateKey = "sD";

    private IaTextInputLayout nameInput;
    private RtlTextView birthDayText;
    private AppCompatRadioButton menRadio;
    private AppCompatRadioButton womenRadio;
    private RtlTextView birthDayTitle;
    private ErrorView errorView;
    private RtlTextView menText;
    private RtlTextView womenText;
    /**
     * Chosen birth date in epoch milliseconds. The value 0 means not chosen: the picker then opens
     * on a default date, and the value is left out of saved state.
     */
    private long birthDayMillis;
    /**
     * Copied from the server data's button-text field and sent back unchanged as the button text
     * of the save request.
     */
    private String registerUrl;

    public EditPersonalDataFragment() {
    }

    /**
     * Goes through TargetFragment's factory so that the Element is attached and can later be read
     * through element(), which createPresenter casts to NetworkElement.
     */
    public static EditPersonalDataFragment newInstance(Element element) {
        return TargetFragment.newInstance(new EditPersonalDataFragment(), element);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The presenter is created later through this factory. It depends on element(), which
        // newInstance supplied.
        setPresenterFactory(this::createPresenter);
        // Restores the date chosen before recreation. The views are not bound yet, so drawing it
        // waits until bindViews.
        if (savedInstance != null)
            birthDayMillis = savedInstance.getLong(stateKey);
    }

    private PersonalInfoPresenter createPresenter() {
        // The cast throws ClassCastException if the fragment was created with an element that is
        // not a NetworkElement.
        return buildPresenter((NetworkElement) element());
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        if (birthDayMillis != 0)
            state.putLong(stateKey, birthDayMillis);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_edit_personaldata;
    }

    /**
     * Only the element's URL reaches the presenter.
     */
    public PersonalInfoPresenter buildPresenter(NetworkElement netEl) {
        return new PersonalInfoPresenter(netEl.getUrl());
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstance) {
        super.onContentViewCreated(view, savedInstance);
        Log.d(TAG, "onContentViewCreated: ");
        bindViews(view);
    }

    private void bindViews(View view) {
        nameInput = (IaTextInputLayout) view.findViewById(R.id.il_name);
        birthDayText = (RtlTextView) view.findViewById(R.id.tv_date_of_birth);
        birthDayTitle = (RtlTextView) view.findViewById(R.id.tv_date_of_birthTitle);
        menRadio =  view.findViewById(R.id.rb_men);
        menText =  view.findViewById(R.id.tv_men);
        womenRadio =  view.findViewById(R.id.rb_women);
        womenText =  view.findViewById(R.id.tv_women);
        errorView = view.findViewById(R.id.errorLay);
        // The date text and its title both open the same picker.
        birthDayText.setOnClickListener(this::onBirthDayClick);
        birthDayTitle.setOnClickListener(this::onBirthDayTitleClick);
        view.findViewById(R.id.btn_register)
                .setOnClickListener(new RegisterClickListener());
        bindListeners();
        // Redraws a date restored in onCreate. Without this, the label would stay empty after
        // recreation even though the value would still be submitted.
        if (birthDayMillis != 0)
            showBirthDay(birthDayMillis);
    }

    private void onBirthDayClick(View v) {
        showDatePicker();
    }

    private void onBirthDayTitleClick(View v) {
        showDatePicker();
    }

    private void showDatePicker() {
        // Opens on the current choice, or on a date about 15 years back when nothing has been
        // chosen yet.
        long startMillis = birthDayMillis == 0 ? defaultBirthDayMillis() : birthDayMillis;
        // Uses the Persian calendar when the app language is Persian, and reports the choice as
        // epoch millis to onDateSelected.
        new DatePickerDialog(getActivity(),
                isPersian(),
                startMillis,
                this::onDateSelected)
                .show();
    }

    private void onDateSelected(long newDate) {
        showBirthDay(newDate);
        this.birthDayMillis = newDate;
    }

    private long defaultBirthDayMillis() {
        // The long literal keeps the product in long arithmetic: 1000*60*60*24*365*15 =
        // 473,040,000,000 ms, far beyond int range. Leap days are ignored, so the result misses
        // exact calendar years by a few days.
        return new Date().getTime() - 1000l * 60 * 60 * 24 * 365 * 15; /* 15 yr ago */
    }

    private boolean isPersian() {
        // Compares language codes, so the app's selected language decides this, not the device
        // locale.
        boolean detector=AppUtils.getLanguage().lang.equals(Language.PERSIAN.lang);
        Log.d(TAG, "isPersian: detail="+detector );
        return detector;
    }

    private void showBirthDay(long millis) {
        if (isPersian())
            showPersianBirthDay(millis);
        else showWesternBirthDay(millis);
    }

    private void showWesternBirthDay(long millis) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Shows the day, the short month name and the year in the device locale. For example, 5
        // March 1990 renders as "5 Mar 1990" under an English locale.
        this.birthDayText.setText(
                String.format(Locale.getDefault(),
                        "%d %s %d",
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()),
                        calendar.get(Calendar.YEAR))
        );
    }

    private void showPersianBirthDay(long millis) {
        final PersianCalendar calendar = new PersianCalendar();
        calendar.setTimeInMillis(millis);
        // The Persian month name is spliced into the format string itself, between the Persian day
        // and the Persian year.
        this.birthDayText.setText(
                String.format(Locale.getDefault(),
                        "%d " + calendar.getPersianMonthName() + " %d",
                        calendar.getPersianDay(),
                        calendar.getPersianYear()));
    }

    private void bindListeners() {
        menRadio.setOnCheckedChangeListener(this::onMenCheckedChanged);
        womenRadio.setOnCheckedChangeListener(this::onWomenCheckedChanged);
        menText.setOnClickListener(this::onMenTextClick);
        womenText.setOnClickListener(this::onWomenTextClick);
    }

    /**
     * Each radio forces the other into the opposite state. CompoundButton notifies only on a real
     * change, so checking men unchecks women. The women callback then sets men to true, which is
     * already its state, and the chain stops.
     */
    private void onMenCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        womenRadio.setChecked(!isChecked);
    }

    private void onWomenCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        menRadio.setChecked(!isChecked);
    }

    /**
     * Tapping a label selects its radio. The explicit uncheck of the other radio matches what the
     * cross-listeners would do anyway.
     */
    private void onMenTextClick(View v) {
        if (!menRadio.isChecked()) {
            menRadio.setChecked(true);
            womenRadio.setChecked(false);
        }

    }

    private void onWomenTextClick(View v) {
        if (!womenRadio.isChecked()) {
            womenRadio.setChecked(true);
            menRadio.setChecked(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Skips dropView when no presenter exists.
        if (getPresenter() != null)
            getPresenter().dropView();
        super.onDestroyView();
    }

    /**
     * Success path. Writes the new name into the stored current user, shows the server's message
     * and leaves the screen. Only the name is copied into IaUser.
     */
    public void onUserUpdated(Response2 registerResponse, PersonalInfo info) {
        IaUser user = IaUser.getCurrent();
        user.setName(info.getName());
        IaUser.save(user);
        ir.quavilin.peltetia.common.CommonUtils.makeToast(getContext(), registerResponse.getMsg()).show();
        // getActivity() returns null once the fragment is detached; in that case the screen is not
        // closed.
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    /**
     * Shows a message in the error view. The register handler calls this for each failed check.
     */
    public void logUser(String message) {
        errorView.setError(message);
    }

    private void clearError() {
        errorView.clearError();
    }

    public void showProgress() {
        this.smartLoading.showLoading();
    }

    public void hideProgress() {
        this.smartLoading.stopLoading();
    }

    @Override
    protected ToolbarItem createSearchItem() {
        return null;
    }

    @Override
    protected boolean overlayToolbar() {
        return false;
    }

    public void bindPersonalInfo(PersonalInfo info) {
        // Each observer runs its update method when its wrapper reports, filling in the name
        // field, the gender radios and the birth-date label.
        UpdateCenterUtil.observe(this, info.getGender(), item -> updateGender(info, item));
        UpdateCenterUtil.observe(this, info.getName(), item -> updateUserName(info, item));
        UpdateCenterUtil.observe(this, info.getBio(), item -> updateBirthDay(info, item));

        // Unlike the observers, these two values are copied at once. A server birthday of 0 leaves
        // the picker on its default start date.
        birthDayMillis = info.getBirthday();
        registerUrl = info.getButtonText();
    }

    private Unit updateGender(PersonalInfo info, ElementWrapper item) {
        // Status 1 checks men and status 2 checks women; 0 or any other value leaves the radios as
        // they are.
        if (info.getGender().getElement().getGenderStatus()!=0) {
            if(info.getGender().getElement().getGenderStatus()==1)
                menRadio.setChecked(true);
            else if (info.getGender().getElement().getGenderStatus()==2){
                womenRadio.setChecked(true);
            }
        }
        // Returning null satisfies the Kotlin Unit return type expected by the observer lambda.
        return null;
    }

    private Unit updateUserName(PersonalInfo info, ElementWrapper item) {
        nameInput.getEditText().setText(info.getName().getElement().getText());
        return null;
    }

    private Unit updateBirthDay(PersonalInfo info, ElementWrapper item) {
        birthDayText.setText(info.getBio().getElement().getText());
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        getPresenter().dropView();
        // Drops the presenter's view and hides the keyboard before the fragment is destroyed.
        ir.quavilin.peltetia.common.CommonUtils.hideKeyboard(getActivity());
        super.onDestroy();
    }

    private class RegisterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String name = nameInput.getEditText().getText().toString();

            final boolean male = menRadio.isChecked();
            // 1 means men, 2 means women, and 0 means neither is checked. These are the same codes
            // that updateGender reads.
            int sex= male ? 1 : womenRadio.isChecked() ? 2 : 0;

            clearError();

            // Error flag: any set bit stops the submission, but only after every check has shown
            // its message.
            int err = 0;
            // A birth date later than now is rejected; 0 (no date chosen) passes.
            if ((birthDayMillis> new Date().getTime()) && birthDayMillis> new Date().getTime()){
                err |= 1;
                logUser(getString(R.string.err_birthday_cannot_be_in_future));
            }

            if (name.length() == 0) {
                logUser(getString(R.string.please_enter_your_userNam));
                // Focus moves to the name field only when the birthday check did not already fail.
                if (err == 0)
                    nameInput.requestFocus();
                err |= 1;
            }
            if (err != 0) return;
            // Reached only with a non-empty name and no future date. The keyboard is hidden before
            // the request starts.
            CommonUtils.hideKeyboard(getContext(), nameInput.getEditText());

            // The gender text is sent empty; only the status code carries the choice.
            PersonalInfo registerInfo = PersonalInfo.defaultInstance()
                    .setNameHint(new ElementWrapper<>(TextElement.Basic.builder()
                            .setText(birthDayMillis + "")
                            .build()))
                    .setGender(new ElementWrapper<>(Gender.builder()
                            .setText("")
                            .setGenderStatus(sex)
                            .build()))
                    .setName(new ElementWrapper<>(TextElement.Basic.builder()
                            .setText(name)
                            .build()))
                    .setButtonText(registerUrl)
                    .build();

            // Passes the built info to the presenter for saving.
            getPresenter().saveInfo(registerInfo);
        }
    }
}
