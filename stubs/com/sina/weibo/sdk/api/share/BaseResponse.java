// Stand-in for the Sina Weibo SDK's share response type (com.sina.weibo.sdk.api.share.BaseResponse).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
}
