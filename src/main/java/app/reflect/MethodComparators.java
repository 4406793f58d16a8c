package app.reflect;

import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * Comparators for methods.
 */
public abstract class MethodComparators {

  /**
   * Compares methods by name with {@link String#compareTo(String)}, then by their string form.
   */
  public static final Comparator<Method> nameComparator = new Comparator<Method>() {
    @Override public int compare(Method a, Method b) {
      final int result = a.getName().compareTo(b.getName());
      if (result != 0) {
        return result;
      }
      // Overloads share a name. The string form, with its parameter types, breaks the tie.
      return a.toString().compareTo(b.toString());
    }
  };

  /**
   * Compares methods by the hash code of their name, falling back to {@link #nameComparator}.
   */
  public static final Comparator<Method> hashComparator = new Comparator<Method>() {
    @Override public int compare(Method a, Method b) {
      final int aHash = a.getName().hashCode();
      final int bHash = b.getName().hashCode();
      if (aHash != bHash) {
        // Compares instead of subtracting, since aHash - bHash can overflow when the signs differ.
        return aHash < bHash ? -1 : 1;
      } else {
        // Different names can share a hash, so names are compared too.
        return nameComparator.compare(a, b);
      }
    }
  };


}
