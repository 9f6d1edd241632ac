// Stand-in: Flutter's MethodCall.
package io.flutter.plugin.common;

import org.json.JSONObject;

import java.util.Map;

public final class MethodCall {
  public final String method;
  public final Object arguments;

  public MethodCall(String method, Object arguments) {
    this.method = method;
    this.arguments = arguments;
  }

  public <T> T argument(String key) {
    if (arguments instanceof JSONObject) {
      return (T) ((JSONObject) arguments).opt(key);
    }
    return arguments == null ? null : (T) ((Map<?, ?>) arguments).get(key);
  }
}
