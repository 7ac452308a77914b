#!/usr/bin/env python3
"""Moves the app's anim type to type id 0x01 and attr to 0x02 in an aapt v1 build.

The given R.java (made by aapt2) numbers anim as type 0x01, but Debian's aapt v1 insists that
attr is the first type ("First type is not attr!"). public.xml therefore pins anim at type 0x02,
and this step swaps the two type ids afterwards in resources.arsc, in every compiled XML file of
the resource package, and in the generated library R.java files.
usage: swap_attr_anim_types.py <resources.ap_> <generated R sources dir>
"""
import os, re, struct, sys, zipfile

PKG = 0x7f


def swap_id(v):
    if v >> 24 == PKG and (v >> 16) & 0xff in (1, 2):
        return v ^ 0x00030000
    return v


def fix_value(b, off):
    # Res_value: size u16, res0 u8, dataType u8, data u32 (references and attribute references)
    if b[off + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', b, off + 4, swap_id(struct.unpack_from('<I', b, off + 4)[0]))


def fix_table(b):
    _, header_size, _ = struct.unpack_from('<HHI', b, 0)
    off = header_size
    while off < len(b):
        ctype, _, csize = struct.unpack_from('<HHI', b, off)
        if ctype == 0x0200:
            fix_package(b, off, csize)
        off += csize


def fix_package(b, start, size):
    header_size = struct.unpack_from('<H', b, start + 2)[0]
    type_strings = start + struct.unpack_from('<I', b, start + 268)[0]
    # type names are indexed by type id - 1: swap the offsets of "attr" (1) and "anim" (2)
    pool_header = struct.unpack_from('<H', b, type_strings + 2)[0]
    o0, o1 = struct.unpack_from('<II', b, type_strings + pool_header)
    struct.pack_into('<II', b, type_strings + pool_header, o1, o0)
    off = start + header_size
    while off < start + size:
        ctype, chead, csize = struct.unpack_from('<HHI', b, off)
        if ctype in (0x0201, 0x0202) and b[off + 8] in (1, 2):
            b[off + 8] ^= 3
        if ctype == 0x0201:
            fix_type(b, off, chead)
        off += csize


def fix_type(b, start, header_size):
    count, entries_start = struct.unpack_from('<II', b, start + 12)
    for i in range(count):
        rel = struct.unpack_from('<I', b, start + header_size + 4 * i)[0]
        if rel == 0xffffffff:
            continue
        e = start + entries_start + rel
        esize, flags = struct.unpack_from('<HH', b, e)
        if flags & 1:  # bag: parent, then (name, value) pairs
            struct.pack_into('<I', b, e + 8, swap_id(struct.unpack_from('<I', b, e + 8)[0]))
            n = struct.unpack_from('<I', b, e + 12)[0]
            for m in range(e + esize, e + esize + 12 * n, 12):
                struct.pack_into('<I', b, m, swap_id(struct.unpack_from('<I', b, m)[0]))
                fix_value(b, m + 4)
        else:
            fix_value(b, e + esize)


def fix_xml(b):
    off = struct.unpack_from('<H', b, 2)[0]
    while off < len(b):
        ctype, chead, csize = struct.unpack_from('<HHI', b, off)
        if ctype == 0x0180:  # resource map: attribute ids
            for p in range(off + chead, off + csize, 4):
                struct.pack_into('<I', b, p, swap_id(struct.unpack_from('<I', b, p)[0]))
        elif ctype == 0x0102:  # start element: typed attribute values
            ext = off + chead
            astart, asize, acount = struct.unpack_from('<HHH', b, ext + 8)
            for a in range(acount):
                fix_value(b, ext + astart + a * asize + 12)
        elif ctype == 0x0104:  # CDATA
            fix_value(b, off + chead + 4)
        off += csize


def main(ap, rdir):
    with zipfile.ZipFile(ap) as z:
        items = [(i, bytearray(z.read(i))) for i in z.infolist()]
    for info, data in items:
        if info.filename == 'resources.arsc':
            fix_table(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            fix_xml(data)
    with zipfile.ZipFile(ap + '.tmp', 'w') as z:
        for info, data in items:
            z.writestr(info, bytes(data))
    os.replace(ap + '.tmp', ap)
    pattern = re.compile(r'0x7f0([12])([0-9a-f]{4})\b')
    for d, _, files in os.walk(rdir):
        for f in files:
            p = os.path.join(d, f)
            s = open(p).read()
            open(p, 'w').write(pattern.sub(lambda m: '0x7f0%d%s' % (3 - int(m.group(1)), m.group(2)), s))


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
