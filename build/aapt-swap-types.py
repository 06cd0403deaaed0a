#!/usr/bin/env python3
"""Lets Debian's aapt v1 keep the app's fixed resource ids although they do not put attr first.

aapt v1 stops with "First type is not attr!" unless attr is type 0x01, while public.xml fixes attr at
another type id (0x7f04....) and another type (anim) at 0x01. So aapt runs on a copy of res whose
public ids have the two type ids traded, and afterwards the two are traded back in R.java and in the
apk (resources.arsc and every compiled XML file).

usage: aapt-swap-types.py prep <res dir> <copy dir>     prints the type byte of attr (1: nothing to do)
       aapt-swap-types.py fix <type byte> <R.java> <apk>
"""
import re, shutil, struct, sys, zipfile, os


def swap_id(v, t):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (1, t):
        return (v & 0xff00ffff) | ((t if (v >> 16) & 0xff == 1 else 1) << 16)
    return v


def prep(res, copy):
    text = ''.join(open(os.path.join(res, 'values', f), encoding='utf-8').read()
                   for f in os.listdir(os.path.join(res, 'values')) if f.startswith('public'))
    m = re.search(r'<public type="attr"[^>]*id="0x7f([0-9a-fA-F]{2})', text)
    t = int(m.group(1), 16) if m else 1
    if t != 1:
        shutil.rmtree(copy, ignore_errors=True)
        shutil.copytree(res, copy)
        for f in os.listdir(os.path.join(copy, 'values')):
            if f.startswith('public'):
                p = os.path.join(copy, 'values', f)
                s = re.sub(r'id="0x(7f[0-9a-fA-F]{6})"', lambda m: 'id="0x%08x"' % swap_id(int(m.group(1), 16), t),
                           open(p, encoding='utf-8').read())
                open(p, 'w', encoding='utf-8').write(s)
    print('%d' % t)


def fix_value(buf, off, t):
    """Res_value at off: size u16, res0 u8, dataType u8, data u32 (references and attributes only)."""
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', buf, off + 4, swap_id(struct.unpack_from('<I', buf, off + 4)[0], t))


def fix_u32(buf, off, t):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0], t))


def fix_arsc(buf, t):
    _, hsize, _ = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200:
            fix_package(buf, off, chsize, csize, t)
        off += csize


def fix_package(buf, start, hsize, size, t):
    type_strings = start + struct.unpack_from('<I', buf, start + 8 + 4 + 256)[0]
    count = struct.unpack_from('<I', buf, type_strings + 8)[0]
    if count >= t:  # type names: index i names type i + 1
        base = type_strings + struct.unpack_from('<H', buf, type_strings + 2)[0]
        a, b = struct.unpack_from('<I', buf, base)[0], struct.unpack_from('<I', buf, base + 4 * (t - 1))[0]
        struct.pack_into('<I', buf, base, b)
        struct.pack_into('<I', buf, base + 4 * (t - 1), a)
    off = start + hsize
    while off < start + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype in (0x0201, 0x0202) and buf[off + 8] in (1, t):
            buf[off + 8] = t if buf[off + 8] == 1 else 1
        if ctype == 0x0201:
            count, entries_start = struct.unpack_from('<II', buf, off + 12)
            for i in range(count):
                eo = struct.unpack_from('<I', buf, off + chsize + 4 * i)[0]
                if eo == 0xffffffff:
                    continue
                e = off + entries_start + eo
                esize, flags = struct.unpack_from('<HH', buf, e)
                if flags & 1:  # map entry: parent, count, then (name, Res_value) pairs
                    fix_u32(buf, e + 8, t)
                    n = struct.unpack_from('<I', buf, e + 12)[0]
                    for k in range(n):
                        fix_u32(buf, e + esize + 12 * k, t)
                        fix_value(buf, e + esize + 12 * k + 4, t)
                else:
                    fix_value(buf, e + esize, t)
        off += csize


def fix_xml(buf, t):
    off = struct.unpack_from('<H', buf, 2)[0]
    while off < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:
            for k in range(off + chsize, off + csize, 4):
                fix_u32(buf, k, t)
        elif ctype == 0x0102:
            ext = off + chsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for k in range(acount):
                fix_value(buf, ext + astart + asize * k + 12, t)
        elif ctype == 0x0104:
            fix_value(buf, off + chsize + 4, t)
        off += csize


def fix(t, rjava, apk):
    s = open(rjava, encoding='utf-8').read()
    s = re.sub(r'0x7f(0[0-9a-f])([0-9a-f]{4})', lambda m: '0x%08x' % swap_id(int(m.group(0), 16), t), s)
    open(rjava, 'w', encoding='utf-8').write(s)
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                fix_arsc(data, t)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                fix_xml(data, t)
            zout.writestr(info, bytes(data))
    os.replace(tmp, apk)


if __name__ == '__main__':
    if sys.argv[1] == 'prep':
        prep(sys.argv[2], sys.argv[3])
    elif int(sys.argv[2]) != 1:
        fix(int(sys.argv[2]), sys.argv[3], sys.argv[4])
