// Stand-in for the news blast client's error code.
package com.common.android.newsblast;

public class ErrorCode {
}
