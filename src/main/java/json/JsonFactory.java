package json;

/**
 * The tracker's JSON object factory under this package name ({@link jsonutil.JsonFactory}).
 */
public class JsonFactory extends jsonutil.JsonFactory {
}
