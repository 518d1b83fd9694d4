package ir.quavilin.peltetia.universe.jackpot;

import ir.quavilin.peltetia.core.dialog.MessageDialog;
import ir.quavilin.peltetia.universe.models.Text;
import ir.quavilin.peltetia.universe.models.TextValue;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.jackpot.JackPot;

import java.util.List;

/**
 * Immutable jackpot description read from short JSON keys; tour fields, help target and both tde
 * strings may be null, the rest are required.
 */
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

	AbstractJackpotInfo(TextValue title, String tourDescription, String tourId, Text.Basic inputTitle,
			JackpotStyle.JackpotStyleValue start, MessageDialog.MessageDialogModel helpTarget,
			List<JackpotButtonValue> jackpotInputs, JackPot jackpot, String jackpotTde, String jackpotInputsTde,
			long animDuration, String selectInputValue) {
		// Required fields are checked in declaration order, so the first missing one names the
		// exception.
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
		this.jackpotInputs = jackpotInputs;
		if (jackpot == null) {
			throw new NullPointerException("Null jackpot");
		}
		this.jackpot = jackpot;
		this.jackpotTde = jackpotTde;
		this.jackpotInputsTde = jackpotInputsTde;
		// animDuration is a primitive with no check; when absent from the data it is whatever the
		// caller passes, typically 0.
		this.animDuration = animDuration;
		if (selectInputValue == null) {
			// The message spells the field as SelectInputValue; the field is still required.
			throw new NullPointerException("Null SelectInputValue");
		}
		this.selectInputValue = selectInputValue;
	}

	@Override
	@SerializedName("t")
	public TextValue getTitle() {
		return title;
	}

	@Override
	@SerializedName("tde")
	public String getTourDescription() {
		return tourDescription;
	}

	@Override
	@SerializedName("ti")
	public String getTourId() {
		return tourId;
	}

	@Override
	@SerializedName("it")
	public Text.Basic getInputTitle() {
		return inputTitle;
	}

	@Override
	@SerializedName("st")
	public JackpotStyle.JackpotStyleValue getStart() {
		return start;
	}

	@Override
	@SerializedName("h")
	public MessageDialog.MessageDialogModel getHelpTarget() {
		return helpTarget;
	}

	@Override
	@SerializedName("jps")
	public List<JackpotButtonValue> getJackpotInputs() {
		return jackpotInputs;
	}

	@Override
	@SerializedName("jp")
	public JackPot getJackpot() {
		return jackpot;
	}

	@Override
	@SerializedName("tfc")
	public String getJackpotTde() {
		return jackpotTde;
	}

	@Override
	@SerializedName("tbs")
	public String getJackpotInputsTde() {
		return jackpotInputsTde;
	}

	@Override
	@SerializedName("at")
	public long getAnimDuration() {
		return animDuration;
	}

	@Override
	@SerializedName("in")
	public String getSelectInputValue() {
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
		// Any Jackpot is compared through its getters, so this also equals other Jackpot
		// implementations with the same values.
		if (o instanceof Jackpot) {
			Jackpot that = (Jackpot) o;
			return this.title.equals(that.getTitle())
					&& (this.tourDescription == null ? that.getTourDescription() == null
							: this.tourDescription.equals(that.getTourDescription()))
					&& (this.tourId == null ? that.getTourId() == null : this.tourId.equals(that.getTourId()))
					&& this.inputTitle.equals(that.getInputTitle())
					&& this.start.equals(that.getStart())
					&& (this.helpTarget == null ? that.getHelpTarget() == null
							: this.helpTarget.equals(that.getHelpTarget()))
					&& this.jackpotInputs.equals(that.getJackpotInputs())
					&& this.jackpot.equals(that.getJackpot())
					&& (this.jackpotTde == null ? that.getJackpotTde() == null
							: this.jackpotTde.equals(that.getJackpotTde()))
					&& (this.jackpotInputsTde == null ? that.getJackpotInputsTde() == null
							: this.jackpotInputsTde.equals(that.getJackpotInputsTde()))
					&& this.animDuration == that.getAnimDuration()
					&& this.selectInputValue.equals(that.getSelectInputValue());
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
		// Folds the long into an int the same way Long.hashCode does, for example 0x1_00000002
		// gives 1 XOR 2 = 3.
		h ^= (int) ((animDuration >>> 32) ^ animDuration);
		h *= 1000003;
		h ^= selectInputValue.hashCode();
		return h;
	}
}
