/*
 * Immutable value describing an email change: the email wrapped as a text element, a password,
 * whether the password field is shown, and the URL the change is posted to. Gson reads and writes
 * it through typeAdapter with the JSON keys e, p, sp and bu, and code builds one through
 * builder().
 */
package ir.quavilin.peltetia.universe.user.profile.edit.email;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

@AutoValue
public abstract class ChangeEmailInfo {
	public static TypeAdapter<ChangeEmailInfo> typeAdapter(final Gson gson) {
		return new ChangeEmailValueImpl.ChangeEmailTypeAdapter(gson);
	}
	public static Builder builder() {
		// The abstract Builder has no setter for showPassword, so it is preset to false here;
		// without it build() would fail with a missing showPass.
		return new ChangeEmailValue.BuilderImpl().setShowPassword(false);
	}

	@SerializedName(value = "e")
	public abstract ElementWrapper<TextElement.Basic> getEmail();

	@SerializedName(value = "p")
	public abstract String getPassword();

	@SerializedName(value = "sp")
	public abstract boolean getShowPassword();

	@SerializedName(value = "bu")
	public abstract String getRegisterUrl();

	@AutoValue.Builder
	public abstract static class Builder {

		public abstract Builder setEmail(ElementWrapper<TextElement.Basic> email);

		public abstract Builder setPassword(String userPass);

		public abstract ChangeEmailInfo build();

		public abstract Builder setRegisterUrl(String newPasswordChangeUrl);

	}

}
