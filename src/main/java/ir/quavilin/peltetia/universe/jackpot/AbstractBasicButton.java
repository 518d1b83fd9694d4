/*
 * Immutable value for a basic button, holding an optional title, pressed and normal background
 * colors, and a URL, with getters tagged by the short JSON keys t, pc, nc and u. equals accepts
 * any JackpotStyle.JackpotStyleValue and compares through its getters, so two different
 * implementations with the same four values are equal. hashCode mixes the same four fields, so
 * equal values hash alike.
 */
package ir.quavilin.peltetia.universe.jackpot;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.commons.misc.Color;

import ir.quavilin.peltetia.universe.models.Text;

abstract class AbstractBasicButton extends JackpotStyle.JackpotStyleValue {

	private final Text.Basic title;
	private final Color pressedColor;
	private final Color normalBackColor;
	private final String url;

	AbstractBasicButton(Text.Basic title, Color pressedColor, Color normalBackColor, String url) {
		this.title = title;
		// The title is optional, but the other three arguments fail fast with a
		// NullPointerException that names the missing one.
		if (pressedColor == null) {
			throw new NullPointerException("Null pressedColor");
		}
		this.pressedColor = pressedColor;
		if (normalBackColor == null) {
			throw new NullPointerException("Null normalBackColor");
		}
		this.normalBackColor = normalBackColor;
		if (url == null) {
			throw new NullPointerException("Null url");
		}
		this.url = url;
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

	@Override
	@SerializedName("u")
	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return "Basic{title=" + title + ", pressedColor=" + pressedColor + ", normalBackColor=" + normalBackColor
				+ ", url=" + url + "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof JackpotStyle.JackpotStyleValue) {
			JackpotStyle.JackpotStyleValue that = (JackpotStyle.JackpotStyleValue) o;
			// Only the title can be null here, so it alone needs the null-safe comparison.
			return (this.title == null ? that.getTitle() == null : this.title.equals(that.getTitle()))
					&& this.pressedColor.equals(that.getPressedColor())
					&& this.normalBackColor.equals(that.getNormalBackColor())
					&& this.url.equals(that.getUrl());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash,
		// letting int overflow wrap; a null title adds 0.
		int h = 1;
		h *= 1000003;
		h ^= (title == null) ? 0 : title.hashCode();
		h *= 1000003;
		h ^= pressedColor.hashCode();
		h *= 1000003;
		h ^= normalBackColor.hashCode();
		h *= 1000003;
		h ^= url.hashCode();
		return h;
	}

}
