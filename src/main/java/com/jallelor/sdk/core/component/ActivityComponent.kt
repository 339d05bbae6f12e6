package com.jallelor.sdk.core.component

/** What the capture activity's key 36 gives (its getActivityComponent); no line calls a member of it. */
interface ActivityComponent
