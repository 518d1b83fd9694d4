/*
 * Holds the four ChangeEmailInfo values in final fields and supplies value semantics (equals,
 * hashCode, toString) plus the builder that creates them. BuilderImpl gathers values and build()
 * checks the required ones before handing them to the concrete ChangeEmailValueImpl.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.email;

import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

abstract class ChangeEmailValue extends ChangeEmailInfo {

	/**
	 * Only registerUrl is required here; email and password may be null, and equals and hashCode
	 * handle those nulls.
	 */
	ChangeEmailValue(ElementWrapper<TextElement.Basic> email, String userPass, boolean showPass,
			String registerUrl) {
		this.email = email;
		this.password = userPass;
		this.showPassword = showPass;
		if (registerUrl == null) {
			throw new NullPointerException("Null registerUrl");
		}
		this.registerUrl = registerUrl;
	}

	private final ElementWrapper<TextElement.Basic> email;

	@SerializedName(value = "e")
	@Override
	public ElementWrapper<TextElement.Basic> getEmail() {
		return email;
	}

	private final String password;

	@SerializedName(value = "p")
	@Override
	public String getPassword() {
		return password;
	}

	private final boolean showPassword;

	@SerializedName(value = "sp")
	@Override
	public boolean getShowPassword() {
		return showPassword;
	}

	private final String registerUrl;

	@SerializedName(value = "bu")
	@Override
	public String getRegisterUrl() {
		return registerUrl;
	}

	@Override
	public String toString() {
		return "ChangeEmailInfo{"
				+ "email=" + email + ", "
				+ "userPass=" + password + ", "
				+ "showPass=" + showPassword + ", "
				+ "registerUrl=" + registerUrl
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof ChangeEmailInfo) {
			ChangeEmailInfo that = (ChangeEmailInfo) o;
			// Compares through the getters, so any ChangeEmailInfo with equal values matches;
			// registerUrl is compared directly because the constructor never lets it be null.
			return (this.email == null ? that.getEmail() == null
					: this.email.equals(that.getEmail()))
					&& (this.password == null ? that.getPassword() == null
					: this.password.equals(that.getPassword()))
					&& this.showPassword == that.getShowPassword()
					&& this.registerUrl.equals(that.getRegisterUrl());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each field's hash is mixed in with the multiplier 1000003; booleans use 1231 for true
		// and 1237 for false, the same values as Boolean.hashCode.
		int h = 1;
		h *= 1000003;
		h ^= (email == null) ? 0 : this.email.hashCode();
		h *= 1000003;
		h ^= (password == null) ? 0 : this.password.hashCode();
		h *= 1000003;
		h ^= showPassword ? 1231 : 1237;
		h *= 1000003;
		h ^= registerUrl.hashCode();
		return h;
	}


	/**
	 * showPassword is a boxed Boolean so that null can mean "never set", which build() checks for.
	 */
	static final class BuilderImpl extends Builder {
		private ElementWrapper<TextElement.Basic> email;
		private String password;
		private Boolean showPassword;
		private String registerUrl;

		@Override
		public Builder setEmail(ElementWrapper<TextElement.Basic> email) {

			this.email = email;
			return this;
		}

		@Override
		public Builder setPassword(String userPass) {

			this.password = userPass;
			return this;
		}

		public Builder setShowPassword(boolean showPass) {
			this.showPassword = showPass;
			return this;
		}

		@Override
		public Builder setRegisterUrl(String o) {
			if (o == null) {
				throw new NullPointerException("Null registerUrl");
			}
			this.registerUrl = o;
			return this;
		}

		@Override
		public ChangeEmailInfo build() {
			// Names of unset required properties are appended one by one; with neither set, the
			// message reads "Missing required properties: showPass registerUrl". Email and
			// password are not checked.
			String missing = "";
			if (this.showPassword == null) {
				missing += " showPass";
			}
			if (this.registerUrl == null) {
				missing += " registerUrl";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			return new ChangeEmailValueImpl(
					this.email,
					this.password,
					this.showPassword,
					this.registerUrl);
		}

	}

}
