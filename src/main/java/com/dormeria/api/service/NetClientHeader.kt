/*
 * Plain holder for the values the configuration module gathers for the client header.
 */
package com.dormeria.api.service

class NetClientHeader(
    val apiVersion: String,
    val clientIdentifier: String,
    val clientVersion: String,
    val clientSecret: String,
    val debugIdentifier: String
)
