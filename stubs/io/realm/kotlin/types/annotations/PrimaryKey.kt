/* Stand-in for Realm Kotlin's @PrimaryKey (see io/realm/kotlin/Realm.kt). */
package io.realm.kotlin.types.annotations

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
