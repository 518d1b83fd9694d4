/*
 * Defines the switch-row types for the settings screen, each an AutoValue class whose builder()
 * returns a builder already set to the switchPreference atom. Every type extends
 * BaseSwitchStateChangeHandler, whose onChecked and onUnchecked set the CompoundButton to the new
 * state, and some add a side effect after that call: refreshing the badge, rescheduling the app
 * sync job, or, for root install, refusing the change when root cannot be used. The context these
 * handlers use must be set through setContext, as the settings screen does after each build.
 */
package ir.quavilin.peltetia.universe.settings;

import android.widget.CompoundButton;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.smartutils.RootUtils;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appmanager.job.AppSyncJob;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.core.badge.BadgeCounter;
import ir.quavilin.peltetia.core.util.AppUtils;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.settings.SwitchPreferenceView.SwitchPreferenceChangeListener;

public class SwitchStateChangeHelper {

    /**
     * Passed as the tag argument when UpdateNotificationPreferenceHandler schedules AppSyncJob.
     */
    public static String TAG = "SwitchStateChangeHelper";

    @AutoValue
    public static abstract class LogoUpdateCountPreferenceHandler extends BaseSwitchStateChangeHandler<LogoUpdateCountPreferenceHandler> {

        public static LogoUpdateCountPreferenceHandlerBuilder builder() {
            // AutoValue supplies the $AutoValue_ builder; setting the atom here means every row of
            // this type gets the switchPreference atom without the caller setting it.
            return new $AutoValue_SwitchStateChangeHelper_LogoUpdateCountPreferenceHandler.Builder()
                    .setAtom(UniverseAtoms.switchPreference);
        }

        @Override
        public void onChecked(CompoundButton compoundButton) {
            super.onChecked(compoundButton);
            // The badge is refreshed after the base call in both directions, so it is recomputed
            // with the switch already showing the new state.
            BadgeCounter.updateBadge();
        }

        @Override
        public void onUnchecked(CompoundButton compoundButton) {
            super.onUnchecked(compoundButton);
            BadgeCounter.updateBadge();
        }

        @AutoValue.Builder
        public static abstract class LogoUpdateCountPreferenceHandlerBuilder
                extends SwitchPreferenceChangeListener.SwitchPreferenceBuilder<LogoUpdateCountPreferenceHandlerBuilder, LogoUpdateCountPreferenceHandler> {

        }
    }

    @AutoValue
    public static abstract class SaveApkPreferenceHandler extends BaseSwitchStateChangeHandler<SaveApkPreferenceHandler> {

        public static SaveApkPreferenceHandlerBuilder builder() {
            return new $AutoValue_SwitchStateChangeHelper_SaveApkPreferenceHandler.Builder()
                    .setAtom(UniverseAtoms.switchPreference);
        }

        @Override
        public void onChecked(CompoundButton compoundButton) {
            super.onChecked(compoundButton);
        }

        @Override
        public void onUnchecked(CompoundButton compoundButton) {
            super.onUnchecked(compoundButton);
        }

        @AutoValue.Builder
        public static abstract class SaveApkPreferenceHandlerBuilder
                extends SwitchPreferenceChangeListener.SwitchPreferenceBuilder<SaveApkPreferenceHandlerBuilder, SaveApkPreferenceHandler> {

        }
    }

    @AutoValue
    public static abstract class UpdateNotificationPreferenceHandler extends BaseSwitchStateChangeHandler<UpdateNotificationPreferenceHandler> {

        public static UpdateNotificationPreferenceHandlerBuilder builder() {
            return new $AutoValue_SwitchStateChangeHelper_UpdateNotificationPreferenceHandler.Builder()
                    .setAtom(UniverseAtoms.switchPreference);
        }

        @Override
        public void onChecked(CompoundButton compoundButton) {
            super.onChecked(compoundButton);
            // The job is rescheduled whether the switch goes on or off, using the context from
            // setContext, which must have been called before the first toggle.
            AppSyncJob.scheduleJob(context, TAG);
        }

        @Override
        public void onUnchecked(CompoundButton compoundButton) {
            super.onUnchecked(compoundButton);
            AppSyncJob.scheduleJob(context, TAG);
        }

        @AutoValue.Builder
        public static abstract class UpdateNotificationPreferenceHandlerBuilder
                extends SwitchPreferenceChangeListener.SwitchPreferenceBuilder<UpdateNotificationPreferenceHandlerBuilder, UpdateNotificationPreferenceHandler> {

        }
    }

    @AutoValue
    public static abstract class RootInstallPreferenceHandler extends BaseSwitchStateChangeHandler<RootInstallPreferenceHandler> {

        public static RootInstallPreferenceHandlerBuilder builder() {
            return new $AutoValue_SwitchStateChangeHelper_RootInstallPreferenceHandler.Builder()
                    .setAtom(UniverseAtoms.switchPreference);
        }

        @Override
        public void onChecked(CompoundButton compoundButton) {
            // Both checks must pass: a rooted device whose root access has not been granted still
            // takes the else branch.
            if (RootUtils.isDeviceRooted() && RootUtils.isRootAccessGranted()) {
                super.onChecked(compoundButton);
            } else {
                // root is not usable, so the setting is turned back off
                CommonUtils.makeToastFromResId(context, R.string.pref_rootNotAvailable).show();
                // The setting is reset through AppUtils.setRootInstall and the switch is
                // unchecked, so both show off after a refused change.
                AppUtils.setRootInstall(false);
                compoundButton.setChecked(false);
            }
        }

        @Override
        public void onUnchecked(CompoundButton compoundButton) {
            super.onUnchecked(compoundButton);
        }

        @AutoValue.Builder
        public static abstract class RootInstallPreferenceHandlerBuilder extends SwitchPreferenceChangeListener.SwitchPreferenceBuilder<RootInstallPreferenceHandlerBuilder, RootInstallPreferenceHandler> {

        }
    }

    @AutoValue
    public static abstract class ReplayNotificationPreference extends BaseSwitchStateChangeHandler<ReplayNotificationPreference> {

        public static ReplayNotificationPreferenceBuilder builder() {
            return new $AutoValue_SwitchStateChangeHelper_ReplayNotificationPreference.Builder()
                    .setAtom(UniverseAtoms.switchPreference);
        }

        @Override
        public void onChecked(CompoundButton compoundButton) {
            super.onChecked(compoundButton);
        }

        @Override
        public void onUnchecked(CompoundButton compoundButton) {
            super.onUnchecked(compoundButton);
        }

        @AutoValue.Builder
        public static abstract class ReplayNotificationPreferenceBuilder extends SwitchPreferenceChangeListener.SwitchPreferenceBuilder<ReplayNotificationPreferenceBuilder, ReplayNotificationPreference> {

        }
    }

    /**
     * Base for every type here: onChecked and onUnchecked set the button to the state they name,
     * so overrides that call super keep that update. T is the concrete subclass, passed up to
     * SwitchPreferenceChangeListener.
     */
    public static abstract class BaseSwitchStateChangeHandler<T extends BaseSwitchStateChangeHandler>
            extends SwitchPreferenceView.SwitchPreferenceChangeListener<T> {
        @Override
        public void onChecked(CompoundButton compoundButton) {
            compoundButton.setChecked(true);
        }

        @Override
        public void onUnchecked(CompoundButton compoundButton) {
            compoundButton.setChecked(false);
        }
    }

}
