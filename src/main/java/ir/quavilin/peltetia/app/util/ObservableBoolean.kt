package ir.quavilin.peltetia.app.util

/**
 * A Boolean held in an [ObservableValue].
 */
class ObservableBoolean(value: Boolean) : ObservableValue<Boolean>(value)
