package permission

/** Host of the activity's permission launchers; the requesters cast it to ActivityRequestBuilder. */
interface RequestBuilder
