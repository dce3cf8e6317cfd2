// Stand-in for the Facebook SDK's request error, an empty type: the real SDK is served only as an
// Android archive whose dependencies the registries here do not serve.
package com.facebook;

/**
 * Empty here, unlike the Facebook SDK's error, which carries an error code and message.
 */
public class FacebookRequestError {
}
