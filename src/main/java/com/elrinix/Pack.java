/*
 * Reads a pack's OFFSETS and SIZES tables by reflection from a class named K plus the pack name in
 * the engine package; the asset file name follows the same K prefix. get(k) creates an Item for
 * each index the first time it is asked for and caches it. The pack with an empty name is the
 * default. Any other pack whose size for an index is zero hands that index to the default pack.
 */
package com.elrinix;

public final class Pack
{
protected boolean isDefault;
protected String name;
protected String asset;
protected Class<?> k;
protected int[] offsets;
protected int[] sizes;
protected Item[] cache;
protected int size;
protected Pack(String name)
  {
  try
    {
    this.name = name;
    this.asset = "K" + name + Engine.getParameters().getPackExtention();
    isDefault = name.isEmpty();
    // Reflection failures are printed and rethrown unchecked.
    k = Class.forName(Engine.packageName + ".K" + name);
    offsets = (int[]) k.getField("OFFSETS").get(k);
    sizes = (int[]) k.getField("SIZES").get(k);
    // One cache slot per offset entry, so valid indexes run from 0 to offsets.length minus 1.
    cache = new Item[offsets.length];
    size = offsets.length;
    }
  catch (Exception e)
    {
    e.printStackTrace();
    throw new RuntimeException(e);
    }
  }
public String getName()
  {
  return name;
  }
public String getAsset()
  {
  return asset;
  }
public int getSize()
  {
  return size;
  }
public boolean contain(int k)
  {
  if (k < 0 || k >= size)
    {
    throw new RuntimeException("invalid K index");
    }
  // True only when this pack holds bytes for the index; zero means the data lives in the default
  // pack.
  return sizes[k] > 0;
  }
public Item get(int k)
  {
  if (k < 0 || k >= size)
    {
    throw new RuntimeException("invalid K index");
    }
  Item item = cache[k];
  if (item == null)
    {
    // For example, index 3 with size 0 in a pack named "hd" returns
    // Engine.getDefaultPack().get(3), and nothing is cached in this pack.
    if (isDefault == false && sizes[k] == 0)
      {
      return Engine.getDefaultPack().get(k);
      }
    item = new Item();
    item.pack = this;
    item.name = String.valueOf(k);
    item.size = sizes[k];
    item.offset = offsets[k];
    cache[k] = item;
    }
  return item;
  }
public static final Pack createFromAssets(String name)
  {
  return new Pack(name);
  }
}
