package com.dormeria.plugins.ride

// Thrown on a failed ride request so that the request is retried.
internal class RetryException : Exception()
