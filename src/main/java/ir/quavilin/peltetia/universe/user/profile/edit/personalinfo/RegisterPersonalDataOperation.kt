/*
 * Posts a personal info record as a form and hands the parsed Response2 to the caller's callback.
 * Sword gets the request through the RequestBuilder, which uses Urls.newRequest with
 * personalInfo.buttonText as its argument.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.personalinfo

import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.RequestBuilder
import com.peltetia.lib.sword.callback.SwordCallback
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.universe.user.profile.edit.Response2
import okhttp3.FormBody
import okhttp3.Request

class RegisterPersonalDataOperation(internal var personalInfo: PersonalInfo, internal var callback: SwordCallback<*>) {
    fun start() {
        // A null name text, bio or bio text throws here, before any request exists.
        val builder = FormBody.Builder()
                .add("un", personalInfo.name.element.text!!)
                .add("ub", personalInfo.bio!!.element.text!!)
        // A gender status of 0 leaves the ug field out of the form.
        if (personalInfo.gender.element.genderStatus != 0)
            builder.add("ug", personalInfo.gender.element.genderStatus.toString())

        Sword.fromRequestBuilder(object : RequestBuilder {
            override fun buildRequest(): Request {
                return Urls.newRequest(personalInfo.buttonText)
                        .post(builder.build())
                        .build()
            }
        }, Response2::class.java, callback)
                .build()
                .execute()
    }
}
