package com.jallelor.sdk.core.parameters;

import com.jallelor.sdk.core.frame.ResultHolder;
import com.jallelor.sdk.core.state2.SessionConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface for factories constructing {@link SessionConfig} objects from JSON objects.
 */
public interface JsonFactory {
  /**
   * Parses the JSON data and builds a {@link SessionConfig} object.
   *
   * @param endpoint The {@link ResultHolder} the JSON data belongs to.
   * @param params   The JSON object containing the data to parse.
   * @return A {@link SessionConfig} instance built from the data.
   * @throws JSONException If the data cannot be read.
   */
  SessionConfig create(ResultHolder endpoint, JSONObject params) throws JSONException;
}
