// Stand-in for Curios API's ICurioItem (own code): a marker for curio items (the mod's one brings its own ICurio capability).
package top.theillusivec4.curios.api.type.capability;

public interface ICurioItem {
}
