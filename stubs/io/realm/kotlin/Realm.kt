/*
 * Stand-in for Realm Kotlin (io.realm.kotlin, not served): an in-memory object store per process with the calls
 * DatabaseV2 and db/model use (open, writeBlocking, copyToRealm, deleteAll, backlinks). Written from the callers.
 */
package io.realm.kotlin

import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

class RealmConfiguration private constructor(val schema: Set<KClass<out RealmObject>>) {
    class Builder(private val schema: Set<KClass<out RealmObject>>) {
        fun deleteRealmIfMigrationNeeded(): Builder = this

        fun build(): RealmConfiguration = RealmConfiguration(schema)
    }
}

class Realm private constructor(val configuration: RealmConfiguration) {
    internal val objects = ArrayList<RealmObject>()

    fun <R> writeBlocking(block: MutableRealm.() -> R): R = synchronized(objects) { MutableRealm(this).block() }

    /** A query over the stored objects of [type]; find() runs it. */
    fun <T : RealmObject> query(type: KClass<T>): RealmQuery<T> = RealmQuery {
        synchronized(objects) { objects.filter { type.isInstance(it) }.map { @Suppress("UNCHECKED_CAST") (it as T) } }
    }

    fun close() = Unit

    companion object {
        @Volatile
        internal var opened: Realm? = null

        fun open(configuration: RealmConfiguration): Realm = Realm(configuration).also { opened = it }

        /** The objects of [type] in the Realm opened last (for backlinks). */
        fun <T : RealmObject> currentObjects(type: KClass<T>): List<T> = opened?.query(type)?.find().orEmpty()
    }
}

class RealmQuery<T> internal constructor(private val run: () -> List<T>) {
    fun find(): List<T> = run()
}

class MutableRealm internal constructor(private val realm: Realm) {
    fun <T : RealmObject> copyToRealm(instance: T): T {
        require(realm.configuration.schema.any { it.isInstance(instance) }) { "${instance::class} is not in the schema" }
        realm.objects.add(instance)
        return instance
    }

    fun deleteAll() = realm.objects.clear()
}
