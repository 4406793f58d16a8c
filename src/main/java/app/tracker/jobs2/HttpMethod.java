/*
 * Pairs the two HTTP verbs with lowercase string values and looks a verb up from its string.
 */
package app.tracker.jobs2;

public enum HttpMethod
{
    Post("post"),
    Get("get");

    public final String value;

    HttpMethod(String value)
    {
        this.value = value;
    }

    public static HttpMethod[] all()
    {
        return new HttpMethod[] {Post, Get};
    }

    public static HttpMethod fromValue(String value)
    {
        for (HttpMethod method : values()) {
            if (method.value.equals(value)) {
                return method;
            }
        }

        // Any unmatched input, including null or "GET" in another case, falls back to Post.
        return Post;
    }
}
