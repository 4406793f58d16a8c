package observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {
    private var value: T = initialValue

    /**
     * Called before the property value is changed.
     *
     * If this function returns `true` the property value will be changed to the new value, otherwise the property
     * value will remain unchanged.
     */
    open fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean = true

    /**
     * Called after the property value has been changed.
     */
    abstract fun afterChange(property: KProperty<*>, oldValue: T, newValue: T)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T,
    ) {
        val oldValue = this.value
        // A false result keeps the stored value and skips afterChange. Equal old and new values
        // are not filtered out, so both callbacks still run.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        // Runs after the store, so reading the property inside afterChange already returns the new
        // value.
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
