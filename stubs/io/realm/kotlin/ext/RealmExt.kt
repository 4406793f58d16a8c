/* Stand-in for Realm Kotlin's realmListOf and backlinks (see io/realm/kotlin/Realm.kt). */
package io.realm.kotlin.ext

import io.realm.kotlin.Realm
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty1

private class ArrayRealmList<E>(items: Collection<E>) : RealmList<E>, MutableList<E> by ArrayList(items)

fun <E> realmListOf(vararg items: E): RealmList<E> = ArrayRealmList(items.toList())

/** The stored objects of type [T] whose [sourceProperty] list holds this object. */
inline fun <reified T : RealmObject> RealmObject.backlinks(sourceProperty: KProperty1<T, RealmList<*>>): ReadOnlyProperty<RealmObject, List<T>> =
    ReadOnlyProperty { owner, _ ->
        Realm.currentObjects(T::class).filter { sourceProperty.get(it).contains(owner) }
    }
