package com.jallelor.sdk.core.controller

/** What the capture activity's key 6 gives (its getActivityController); no line calls a member of it. */
interface ActivityController
