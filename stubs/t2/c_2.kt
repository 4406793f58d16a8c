// Stand-in for ktoml's TomlInputConfig (com.akuleshov7:ktoml-core, not served), under the name the
// app's code imports it by: which input a decode tolerates.
package t2

class c_2(
    val ignoreUnknownNames: Boolean = false,
    val allowEmptyValues: Boolean = true,
    val allowNullValues: Boolean = true,
)
