/*
 * Declares a Greeter interface with one annotated provider and checks that ServiceLoader.load
 * returns it both from get and as the whole list. A loader built directly for Runnable with a null
 * second argument returns null from get.
 */
package com.didichuxing.foundation.spi

import com.didichuxing.foundation.spi.annotation.ServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

interface Greeter { fun greet(): String }

@ServiceProvider(Greeter::class)
class HelloGreeter : Greeter { override fun greet() = "hello" }

class ServiceLoaderTest {

    @Test
    fun providersListedInMetaInfServicesAreLoaded() {
        assertEquals("hello", ServiceLoader.load(Greeter::class.java).get().greet())
        assertEquals(listOf(HelloGreeter::class.java), ServiceLoader.load(Greeter::class.java).map { it.javaClass })
        assertNull(ServiceLoader(Runnable::class.java, null).get())
    }
}
