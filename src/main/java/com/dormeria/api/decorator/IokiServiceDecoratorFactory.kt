package com.dormeria.api.decorator

import com.dormeria.api.service.IokiService

/**
 * Used to create decorated IokiService instances.
 */
interface IokiServiceDecoratorFactory {
    /**
     * The argument can be any IokiService, including another decorator, so wrappings chain.
     */
    fun createDecorator(service: IokiService): IokiService
}
