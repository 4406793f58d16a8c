// Stand-in for androidx.databinding:databinding-runtime (not served by the registry): the component
// interface that binding adapters would be reached through; the app's bindings declare none.
package androidx.databinding;

public interface DataBindingComponent {
}
