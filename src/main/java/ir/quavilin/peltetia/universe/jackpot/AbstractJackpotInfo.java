/*
 * Immutable description of a jackpot screen. Required values are a title, an input title, a start
 * button style, the list of input buttons, the jackpot itself and a select-input string; the tour
 * description and id, the help dialog and two more strings are optional; an animation duration
 * completes the fields. The getters implement Jackpot under names that differ from the fields they
 * return, for example getTitle returns tourId and getAmount returns animDuration, and equals
 * compares another Jackpot only through those getters. hashCode mixes the twelve fields in
 * declaration order, so values that are equal by equals hash alike.
 */
package ir.quavilin.peltetia.universe.jackpot;

import ir.quavilin.peltetia.core.dialog.MessageDialog;
import ir.quavilin.peltetia.universe.models.Text;
import ir.quavilin.peltetia.universe.models.TextValue;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.jackpot.JackPot;

import java.util.List;

abstract class AbstractJackpotInfo extends Jackpot {

	private final TextValue title;
	private final String tourDescription;
	private final String tourId;
	private final Text.Basic inputTitle;
	private final JackpotStyle.JackpotStyleValue start;
	private final MessageDialog.MessageDialogModel helpTarget;
	private final List<JackpotButtonValue> jackpotInputs;
	private final JackPot jackpot;
	private final String jackpotTde;
	private final String jackpotInputsTde;
	private final long animDuration;
	private final String selectInputValue;

	/**
	 * Six arguments are null-checked, and the NullPointerException reports the first missing one
	 * in this order: title, inputTitle, start, jackpotInputs, jackpot, selectInputValue; the
	 * message for the last spells it SelectInputValue.
	 */
	AbstractJackpotInfo(TextValue title, String tourDescription, String tourId, Text.Basic inputTitle,
			JackpotStyle.JackpotStyleValue start, MessageDialog.MessageDialogModel helpTarget,
			List<JackpotButtonValue> jackpotInputs, JackPot jackpot, String jackpotTde, String jackpotInputsTde,
			long animDuration, String selectInputValue) {
		if (title == null) {
			throw new NullPointerException("Null title");
		}
		this.title = title;
		this.tourDescription = tourDescription;
		this.tourId = tourId;
		if (inputTitle == null) {
			throw new NullPointerException("Null inputTitle");
		}
		this.inputTitle = inputTitle;
		if (start == null) {
			throw new NullPointerException("Null start");
		}
		this.start = start;
		this.helpTarget = helpTarget;
		if (jackpotInputs == null) {
			throw new NullPointerException("Null jackpotInputs");
		}
		// The list is kept by reference, so later changes by the caller are visible through
		// getPrizes and alter equals and hashCode.
		this.jackpotInputs = jackpotInputs;
		if (jackpot == null) {
			throw new NullPointerException("Null jackpot");
		}
		this.jackpot = jackpot;
		this.jackpotTde = jackpotTde;
		this.jackpotInputsTde = jackpotInputsTde;
		this.animDuration = animDuration;
		if (selectInputValue == null) {
			throw new NullPointerException("Null SelectInputValue");
		}
		this.selectInputValue = selectInputValue;
	}

	@Override
	@SerializedName("t")
	public TextValue getTextValue() {
		return title;
	}

	@Override
	@SerializedName("tde")
	public String getTextDescription() {
		return tourDescription;
	}

	/**
	 * Returns tourId, not title; the title is exposed by getTextValue.
	 */
	@Override
	@SerializedName("ti")
	public String getTitle() {
		return tourId;
	}

	@Override
	@SerializedName("it")
	public Text.Basic getIconText() {
		return inputTitle;
	}

	@Override
	@SerializedName("st")
	public JackpotStyle.JackpotStyleValue getStyle() {
		return start;
	}

	@Override
	@SerializedName("h")
	public MessageDialog.MessageDialogModel getDialog() {
		return helpTarget;
	}

	@Override
	@SerializedName("jps")
	public List<JackpotButtonValue> getPrizes() {
		return jackpotInputs;
	}

	@Override
	@SerializedName("jp")
	public JackPot getPrize() {
		return jackpot;
	}

	@Override
	@SerializedName("tfc")
	public String getFooterCaption() {
		return jackpotTde;
	}

	@Override
	@SerializedName("tbs")
	public String getButtonText() {
		return jackpotInputsTde;
	}

	/**
	 * Returns the animation duration field under the name getAmount.
	 */
	@Override
	@SerializedName("at")
	public long getAmount() {
		return animDuration;
	}

	@Override
	@SerializedName("in")
	public String getInfo() {
		return selectInputValue;
	}

	@Override
	public String toString() {
		return "JackPot{title=" + title + ", tourDescription=" + tourDescription + ", tourId=" + tourId
				+ ", inputTitle=" + inputTitle + ", start=" + start + ", helpTarget=" + helpTarget
				+ ", jackpotInputs=" + jackpotInputs + ", jackpot=" + jackpot + ", jackpotTde=" + jackpotTde
				+ ", jackpotInputsTde=" + jackpotInputsTde + ", animDuration=" + animDuration
				+ ", SelectInputValue=" + selectInputValue + "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof Jackpot) {
			Jackpot that = (Jackpot) o;
			// Each getter of that is matched against the field it returns here, so tourId is
			// compared with getTitle and animDuration with getAmount; required fields are compared
			// directly and optional ones null-safely.
			return this.title.equals(that.getTextValue())
					&& (this.tourDescription == null ? that.getTextDescription() == null
							: this.tourDescription.equals(that.getTextDescription()))
					&& (this.tourId == null ? that.getTitle() == null : this.tourId.equals(that.getTitle()))
					&& this.inputTitle.equals(that.getIconText())
					&& this.start.equals(that.getStyle())
					&& (this.helpTarget == null ? that.getDialog() == null
							: this.helpTarget.equals(that.getDialog()))
					&& this.jackpotInputs.equals(that.getPrizes())
					&& this.jackpot.equals(that.getPrize())
					&& (this.jackpotTde == null ? that.getFooterCaption() == null
							: this.jackpotTde.equals(that.getFooterCaption()))
					&& (this.jackpotInputsTde == null ? that.getButtonText() == null
							: this.jackpotInputsTde.equals(that.getButtonText()))
					&& this.animDuration == that.getAmount()
					&& this.selectInputValue.equals(that.getInfo());
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= title.hashCode();
		h *= 1000003;
		h ^= (tourDescription == null) ? 0 : tourDescription.hashCode();
		h *= 1000003;
		h ^= (tourId == null) ? 0 : tourId.hashCode();
		h *= 1000003;
		h ^= inputTitle.hashCode();
		h *= 1000003;
		h ^= start.hashCode();
		h *= 1000003;
		h ^= (helpTarget == null) ? 0 : helpTarget.hashCode();
		h *= 1000003;
		h ^= jackpotInputs.hashCode();
		h *= 1000003;
		h ^= jackpot.hashCode();
		h *= 1000003;
		h ^= (jackpotTde == null) ? 0 : jackpotTde.hashCode();
		h *= 1000003;
		h ^= (jackpotInputsTde == null) ? 0 : jackpotInputsTde.hashCode();
		h *= 1000003;
		// Folds the 64-bit duration into an int by XORing its high and low halves; for example 5
		// gives 5, while 4294967297 (2^32 + 1) gives 1 ^ 4294967297 = 4294967296, which casts to
		// 0.
		h ^= (int) ((animDuration >>> 32) ^ animDuration);
		h *= 1000003;
		h ^= selectInputValue.hashCode();
		return h;
	}
}
