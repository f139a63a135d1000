/*
 * Lists the ways an ad request can fail. Each constant carries a fixed sentence, and toString
 * returns that sentence instead of the constant name.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

/**
 * 可能的广告请求错误
 */
public enum AdRequestError {
    // 无效请求
    @RecentlyNonNull INVALID_REQUEST("Invalid Ad request."),
    // 无广告填充
    @RecentlyNonNull NO_FILL("Ad request successful, but no ad returned due to lack of ad inventory."),
    // 网络错误
    @RecentlyNonNull NETWORK_ERROR("A network error occurred."),
    // 内部错误
    @RecentlyNonNull INTERNAL_ERROR("There was an internal error.");

    // 错误消息
    private final String message;

    AdRequestError(String message) {
        this.message = message;
    }

    @RecentlyNonNull
    @Override
    public String toString() {
        // When a constant is logged or concatenated, its sentence appears, for example the
        // inventory text for NO_FILL.
        return message;
    }
}
