package app.context

/**
 * The Firebase entry object under the name app/crash gives its crashlytics extension.
 */
typealias AppContext = com.google.firebase.Firebase
