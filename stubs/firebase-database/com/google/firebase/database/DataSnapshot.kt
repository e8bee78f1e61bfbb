// Stand-in for Firebase Realtime Database (com.google.firebase.database), which no registry here
// serves: the value at a path when an event fired.
package com.google.firebase.database

class DataSnapshot internal constructor(val key: String?, private val value: Any?) {

    /**
     * Children are sorted as plain strings here, so "10" comes before "2". Firebase puts integer
     * keys first, in numeric order.
     */
    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.entries?.sortedBy { it.key as String }
            ?.map { DataSnapshot(it.key as String, it.value) }.orEmpty()

    fun exists(): Boolean = value != null

    fun getValue(): Any? = value

    /** Reads the value as [valueType]; objects are made with their no-argument constructor. */
    fun <T> getValue(valueType: Class<T>): T? {
        if (value == null) return null
        @Suppress("UNCHECKED_CAST")
        return when {
            // A number or boolean read as String becomes its text here, where Firebase throws a
            // DatabaseException.
            valueType == String::class.java -> value.toString() as T
            valueType == java.lang.Long::class.java || valueType == Long::class.javaPrimitiveType -> (value as Number).toLong() as T
            valueType == java.lang.Double::class.java || valueType == Double::class.javaPrimitiveType -> (value as Number).toDouble() as T
            valueType == java.lang.Integer::class.java || valueType == Int::class.javaPrimitiveType -> (value as Number).toInt() as T
            valueType.isInstance(value) -> valueType.cast(value)
            value is Map<*, *> -> toObject(valueType, value)
            else -> throw DatabaseException("Can't convert $value to ${valueType.name}")
        }
    }

    private fun <T> toObject(valueType: Class<T>, map: Map<*, *>): T {
        val instance = valueType.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        generateSequence<Class<*>>(valueType) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !it.isSynthetic }
            .forEach { field ->
                val name = field.getAnnotation(PropertyName::class.java)?.value ?: field.name
                if (map.containsKey(name)) {
                    field.isAccessible = true
                    field.set(instance, DataSnapshot(name, map[name]).getValue(field.type.kotlin.javaObjectType))
                }
            }
        return instance
    }

    override fun toString(): String = "DataSnapshot { key = $key, value = $value }"
}
