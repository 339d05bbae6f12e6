package com.jallelor.sdk.api.exception

typealias SessionStartException = JalleLorException
