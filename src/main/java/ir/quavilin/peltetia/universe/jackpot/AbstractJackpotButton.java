/*
 * Immutable value for a jackpot button with the same seven fields, null rules and short JSON keys
 * as the circle button class in this package: an optional title, subtitle and lock list, a
 * required pair of colors and id, and a selected flag. equals accepts any JackpotButtonValue, so a
 * match depends only on the values read through its getters, not on the concrete class. hashCode
 * combines the same fields in the same order, and toString labels the output JackpotButton.
 */
package ir.quavilin.peltetia.universe.jackpot;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.commons.misc.Color;

import ir.quavilin.peltetia.universe.models.Text;

import java.util.List;

abstract class AbstractJackpotButton extends JackpotButtonValue {

	private final Text.Basic title;
	private final Color pressedColor;
	private final Color normalBackColor;
	private final String id;
	private final Text.Basic subtitle;
	private final boolean selected;
	private final List<Boolean> lock;

	AbstractJackpotButton(Text.Basic title, Color pressedColor, Color normalBackColor, String id,
			Text.Basic subtitle, boolean selected, List<Boolean> lock) {
		this.title = title;
		if (pressedColor == null) {
			throw new NullPointerException("Null pressedColor");
		}
		this.pressedColor = pressedColor;
		if (normalBackColor == null) {
			throw new NullPointerException("Null normalBackColor");
		}
		this.normalBackColor = normalBackColor;
		// id is required because equals and hashCode call methods on it without a null check.
		if (id == null) {
			throw new NullPointerException("Null id");
		}
		this.id = id;
		this.subtitle = subtitle;
		this.selected = selected;
		// The lock list is kept by reference; a null list is allowed and counts as equal only to
		// another null.
		this.lock = lock;
	}

	@Override
	@SerializedName("t")
	public Text.Basic getTitle() {
		return title;
	}

	@Override
	@SerializedName("pc")
	public Color getPressedColor() {
		return pressedColor;
	}

	@Override
	@SerializedName("nc")
	public Color getNormalBackColor() {
		return normalBackColor;
	}

	// internal identifier
	@Override
	@SerializedName("i")
	public String getId() {
		return id;
	}

	@Override
	@SerializedName("st")
	public Text.Basic getSubtitle() {
		return subtitle;
	}

	@Override
	@SerializedName("s")
	public boolean isSelected() {
		return selected;
	}

	@Override
	@SerializedName("l")
	public List<Boolean> getLock() {
		return lock;
	}

	@Override
	public String toString() {
		return "JackpotButton{title=" + title + ", pressedColor=" + pressedColor + ", normalBackColor="
				+ normalBackColor + ", id=" + id + ", subtitle=" + subtitle + ", selected=" + selected
				+ ", lock=" + lock + "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof JackpotButtonValue) {
			JackpotButtonValue that = (JackpotButtonValue) o;
			return (this.title == null ? that.getTitle() == null : this.title.equals(that.getTitle()))
					&& this.pressedColor.equals(that.getPressedColor())
					&& this.normalBackColor.equals(that.getNormalBackColor())
					&& this.id.equals(that.getId())
					&& (this.subtitle == null ? that.getSubtitle() == null : this.subtitle.equals(that.getSubtitle()))
					&& this.selected == that.isSelected()
					&& (this.lock == null ? that.getLock() == null : this.lock.equals(that.getLock()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 1000003 and XORs in the next field's hash, so swapping the
		// values of two fields changes the result; nulls add 0, and the selected flag adds 1231 or
		// 1237.
		int h = 1;
		h *= 1000003;
		h ^= (title == null) ? 0 : title.hashCode();
		h *= 1000003;
		h ^= pressedColor.hashCode();
		h *= 1000003;
		h ^= normalBackColor.hashCode();
		h *= 1000003;
		h ^= id.hashCode();
		h *= 1000003;
		h ^= (subtitle == null) ? 0 : subtitle.hashCode();
		h *= 1000003;
		h ^= selected ? 1231 : 1237;
		h *= 1000003;
		h ^= (lock == null) ? 0 : lock.hashCode();
		return h;
	}

}
