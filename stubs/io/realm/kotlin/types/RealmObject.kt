/* Stand-in for Realm Kotlin's RealmObject and RealmList (see io/realm/kotlin/Realm.kt). */
package io.realm.kotlin.types

interface RealmObject

interface RealmList<E> : MutableList<E>
