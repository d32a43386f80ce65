// Stand-in for authlib's profile properties; the mod only passes an empty one.
package com.mojang.authlib.properties

class PropertyMap
