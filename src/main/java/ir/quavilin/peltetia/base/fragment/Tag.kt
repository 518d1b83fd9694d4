/*
 * Index 1 of a fresh stack trace is the caller of get, so com.a.Foo calling from bar yields
 * Foo.bar.
 */
package ir.quavilin.peltetia.base.fragment

/**
 * Log tag of the caller: its simple class name and method.
 */
object Tag {
    @JvmStatic
    fun get(): String {
        val caller = Throwable().stackTrace[1]
        return caller.className.substringAfterLast('.') + "." + caller.methodName
    }
}
