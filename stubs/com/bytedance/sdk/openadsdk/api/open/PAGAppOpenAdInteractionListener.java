// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): what happens to a shown ad of this format.
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public interface PAGAppOpenAdInteractionListener extends PAGAdInteractionListener {
}
