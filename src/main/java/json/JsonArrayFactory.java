package json;

/**
 * The tracker's JSON array factory under this package name ({@link jsonutil.JsonArrayFactory}).
 */
public class JsonArrayFactory extends jsonutil.JsonArrayFactory {
}
