/*
 * Two empty marker classes with no fields or behaviour.
 */
package com.quararen.base.been.im

class RedPacketBaseBean
class RedPacketBean
