// Stand-in for the TelnoTec messaging SDK core (no registry serves it): gives the user agent that
// in-app message web views send.
package com.telnotec.sdk;

public interface UserAgentProvider {
    String getUserAgent();
}
